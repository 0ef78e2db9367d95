/*
 * A home-screen header card that inflates its layout, fills the screen width and shows a show's
 * image, title and description with a play button and a horizontal row of contents. Nothing is
 * bound until loadData runs. It logs a promotion-click event, then opens LiveActivity with the
 * headline's video path when one exists. The flag isFirstFocusInPlay links the play button's focus
 * listener to the row adapter's focus callback, which decides whether the row may keep its first
 * focus. A sign-in bar appears only for signed-out users while a shared App flag allows it.
 * Cancelling clears that flag for later cards.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.leanback.widget.ListRowView

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.enums.ContentType
import com.zaldedex.trttv.enums.EventCategory
import com.zaldedex.trttv.enums.TabPath
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.adapters.LatestListAdapter
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.GAUtils
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

class LivestreamHeaderCardView : FrameLayout {

    /**
     * The login button casts this context to MainActivity, so the sign-in bar only works when the
     * card is hosted by MainActivity.
     */
    private lateinit var mContext: Context
    protected var informationBar: LinearLayout? = null
    private var mainImg: ImageView? = null
    private var playBtn: TextView? = null
    private var latestTxt: TextView? = null
    private var title: TextView? = null
    private var description: TextView? = null
    private var playBtnContainer: LinearLayout? = null
    private var listRowView: ListRowView? = null
    private var playImgIc: ImageView? = null
    private var loginTxt: TextView? = null
    private var cancelTxt: TextView? = null
    private var cancelBtn: FrameLayout? = null
    private var loginBtn: FrameLayout? = null
    /**
     * Only the first constructor sets this. It chooses between the two row labels in loadData.
     */
    private var isLatest = false
    /**
     * When this is null, no row adapter is created and the grid gets a null adapter.
     */
    private var contents: List<Content>? = null
    /**
     * Set true the first time the play button gains focus. Until then, focus that reaches the row
     * is pulled out of it once.
     */
    private var isFirstFocusInPlay = false

    constructor(context: Context, isLatest: Boolean, contents: List<Content>?) : super(context) {
        mContext = context
        this.isLatest = isLatest
        this.contents = contents
        buildCardView()
    }

    /**
     * The XML constructors leave contents null and isLatest false, so a card built from XML shows
     * an empty row labelled with the keep-watching text.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        buildCardView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        buildCardView()
    }

    private fun buildCardView() {
        // Passing this as the parent attaches the inflated layout to the card, so root is the card
        // itself and every lookup searches its own children.
        val root = LayoutInflater.from(context).inflate(R.layout.card_livestream_header, this)

        mainImg = root.findViewById(R.id.main_image)
        title = root.findViewById(R.id.title)
        description = root.findViewById(R.id.description)
        playBtnContainer = root.findViewById(R.id.buton_container)
        playBtn = root.findViewById(R.id.playBtn)
        playImgIc = root.findViewById(R.id.image)
        latestTxt = root.findViewById(R.id.latest_txt)
        listRowView = root.findViewById(R.id.latest_items)
        informationBar = root.findViewById(R.id.information_bar)
        loginBtn = root.findViewById(R.id.btn_login)
        cancelBtn = root.findViewById(R.id.btn_cancel)
        loginTxt = root.findViewById(R.id.txt_login)
        cancelTxt = root.findViewById(R.id.txt_cancel)


        val screenWidth = SupportUtil.getScreenSize(mContext)[0]
        val screenHeight = SupportUtil.getScreenSize(mContext)[1]
        // This assigns the view's own layout params: the card is screen-wide and its height wraps.
        // The local declared next shadows this property, so only the image gets the full screen
        // width and height.
        layoutParams = FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
        mainImg?.layoutParams = layoutParams
    }


    /**
     * Each call registers every listener again, replacing the earlier ones. It also asks for focus
     * on the play button.
     */
    fun loadData(headline: Content) {
        val show = headline.show

        // show may be null. In that case a null URL and a null colour are passed through.
        SupportUtil.loadImage(
            mContext, show?.mainImageUrl,
            mainImg, show?.color, 0, 0
        )
        title?.text = show?.title
        description?.text = show?.description

        playBtnContainer?.setOnFocusChangeListener { _, b ->
            if(b) {
                // Records that play has had focus, so later row focus animates the label instead
                // of being cleared.
                isFirstFocusInPlay = true
                playBtnContainer?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
                playBtn?.setTextColor(Color.BLACK)
                playBtnContainer?.setBackgroundResource(R.drawable.btn_profile_management_focus)
                playImgIc?.let { views ->
                    ImageViewCompat.setImageTintList(views, ColorStateList.valueOf(Color.BLACK))
                }
            } else {
                playImgIc?.let { views ->
                    ImageViewCompat.setImageTintList(views, ColorStateList.valueOf(Color.WHITE))
                }
                playBtnContainer?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
                playBtn?.setTextColor(Color.WHITE)
                playBtnContainer?.setBackgroundResource(R.drawable.btn_profile_management_unfocus)
            }
        }

        // The focus listener is registered above, so this first focus already applies the
        // enlarged, black-on-light style.
        playBtnContainer?.requestFocus()

        playBtnContainer?.setOnClickListener {
            // The event is logged on every click, even when there is no video to open.
            GAUtils.eventEnhanceEcommerce(
                ContentType.SHOW,
                EventCategory.PROMOTION_CLICK,
                TabPath.HOME.key,
                show?.channelTitle.toString(),
                0,
                headline, listOf(headline), true
            )

            val videoPath = headline.video?.path

            // Without a video path, the click only logs the event and stays on this screen.
            if (videoPath!= null) {
                NavigationUtil.goActivityWExtra(
                    mContext, LiveActivity::class.java, "path", videoPath,
                    "source_path", TabPath.HOME.key
                )
            }
        }

        playBtnContainer?.contentDescription =
            "${show?.title} ${mContext.getString(R.string.added_list)}"

        listRowView?.gridView?.setPadding(0, 0, 0, 0)

        val keepWatchingArg: String
        if (isLatest) {
            keepWatchingArg = mContext.getString(R.string.last_episodes)
        } else {
            keepWatchingArg = mContext.getString(R.string.keep_watching)
        }

        latestTxt?.setText(keepWatchingArg)

        // A null contents list leaves the adapter null, so the focus listener below is never set.
        val adapter = contents?.let {
            LatestListAdapter(it, keepWatchingArg)
        }

        adapter?.setOnFocusListener(object : LatestListAdapter.OnFocusListener {
            override fun onFocus(isFocused: Boolean) {
                val params = latestTxt?.layoutParams as LinearLayout.LayoutParams

                if (isFocused) {
                    // Example: if focus first lands on a row item before play ever had it, the
                    // row's child focus is cleared and the flag is set. The next time an item
                    // gains focus, the label moves up with goUp.
                    if (!isFirstFocusInPlay) {
                        clearChildFocus(listRowView)
                        isFirstFocusInPlay = true
                    } else {
                        AnimationsUtil.goUp(latestTxt)
                    }
                } else {
                    // Losing row focus always moves the label back down, whatever the flag says.
                    AnimationsUtil.goDown(latestTxt)
                }
            }
        })

        listRowView?.gridView?.adapter = adapter
        listRowView?.gridView?.setItemSpacing(30)


        // The bar needs four things: a loaded homepage response, a bar not yet dismissed in this
        // process, no signed-in user and the metadata string exactly "true".
        if (App.homepageResponse != null && App.isVisibleInformationBar && App.user == null) {
            if (App.homepageResponse?.metadata?.topBannerforTVs == "true") {
                informationBar?.visibility = View.VISIBLE
                loginBtn?.setOnFocusChangeListener { _, b ->
                    if(b) {
                        loginBtn?.background = mContext.resources.getDrawable(R.drawable.btn_login_info_focus)
                        loginBtn?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
                    } else {
                        loginBtn?.background = mContext.resources.getDrawable(R.drawable.btn_login_info_unfocus)
                        loginBtn?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
                    }
                }

                cancelBtn?.setOnFocusChangeListener { _, b ->
                    if(b) {
                        cancelBtn?.background = mContext.resources.getDrawable(R.drawable.btn_border_focus)
                        cancelTxt?.setTextColor(mContext.resources.getColor(R.color.black))
                        cancelBtn?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
                    } else {
                        cancelBtn?.background = mContext.resources.getDrawable(R.drawable.btn_border_unfocus)
                        cancelTxt?.setTextColor(mContext.resources.getColor(R.color.white))
                        cancelBtn?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
                    }
                }

                // Clearing the App-wide flag keeps the bar hidden on every card loaded afterwards.
                // Focus then goes back to the play button so it doesn't stay on the hidden bar.
                cancelBtn?.setOnClickListener {
                    informationBar?.visibility = View.GONE
                    App.isVisibleInformationBar = false
                    playBtnContainer?.requestFocus()
                }

                loginBtn?.setOnClickListener {
                    (mContext as MainActivity).showSignInDialog(object:
                        SignInDialog.OnSuccessLoginListener {
                        override fun onSuccessLogin() {

                            // Only this card's bar is hidden here. App.isVisibleInformationBar is
                            // left unchanged.
                            informationBar?.visibility = View.GONE

                            (mContext as MainActivity).goCurrentFragmentFromLogin()
                        }
                    })

                }
            }
        }

        // Focus given to the card as a whole is passed on to the play button.
        onFocusChangeListener = OnFocusChangeListener { _, b ->
            if(b) {
                playBtnContainer?.requestFocus()
            }
        }
    }

    /**
     * Returning false tells the framework that the drawn content doesn't overlap, so alpha changes
     * can skip the offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
