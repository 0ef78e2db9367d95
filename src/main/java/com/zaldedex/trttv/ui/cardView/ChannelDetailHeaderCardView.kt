/*
 * Builds the header of a channel page: a channel logo, a clickable preview card that opens the
 * live stream, and a horizontal EPG row of the current and upcoming programs. The constructors
 * inflate the layout and size the preview card from the screen width. loadData must then be called
 * with a response to fill the images, background and EPG adapter, and to wire click, focus and key
 * handling. Focus that lands on the header itself passes to the preview card, and pressing right
 * on the D-pad from there hands it to the EPG adapter.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.ChannelDetailResponse
import com.zaldedex.trttv.network.models.Program
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.ui.adapters.ChannelPageEpgListAdapter
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

class ChannelDetailHeaderCardView : FrameLayout {

    private var logo: ImageView? = null
    private var thumbnailImg: ImageView? = null
    private var listRowViewEpg: ListRowView? = null
    private var container: LinearLayout? = null
    private var params: LayoutParams? = null
    private var pageEpgListadapter: ChannelPageEpgListAdapter? = null
    private lateinit var mContext: Context
    private var tX: Int = 0
    private var tY: Int = 0
    private var previewCardView: CardView? = null
    private var mainContainerLayout: FrameLayout? = null
    private var isEduChannel = false
    private var channelpath: String? = null

    /**
     * Only this constructor sets channelpath. Views built from XML keep it null, so their preview
     * card does nothing on click.
     */
    constructor(context: Context, path: String?) : super(context) {
        channelpath = path
        mContext = context
        buildCardView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        buildCardView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        buildCardView()
    }

    private fun buildCardView() {

        val view = LayoutInflater.from(context).inflate(R.layout.card_channel_detail_header, this)
        logo = view.findViewById(R.id.channel_logo)
        previewCardView = view.findViewById(R.id.layout_preview_card)
        thumbnailImg = view.findViewById(R.id.thumbnail)
        listRowViewEpg = view.findViewById(R.id.listRowViewEpg)
        container = view.findViewById(R.id.container)
        mainContainerLayout = view.findViewById(R.id.main_container_layout)

        tX = SupportUtil.getScreenSize(mContext)[0]
        params = LayoutParams(tX, LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, 0)
        }
        container?.layoutParams = params
        val cardSpaceCount = 4
        val spaceBetweenCount = 3
        val screenSize = SupportUtil.getScreenSize(mContext)
        val separatorMargins =
            mContext.resources.getDimensionPixelSize(R.dimen.square_item_space) * spaceBetweenCount; val marginLayout = mContext.resources.getDimensionPixelSize(
            R.dimen.channel_page_margin
        ); val rowCardMargin = mContext.resources.getDimensionPixelSize(R.dimen.square_item_space)
        // Four cards share the width minus three gaps, the page margin and one more gap. For
        // example, width 1920, gap 20 and margin 60 give (1920-60-60-20)/4 = 445 px wide and
        // 445*113/201 = 250 px high.
        val thumbnailViewWidth = (screenSize[0] - separatorMargins - marginLayout - rowCardMargin) / cardSpaceCount
        val thumbnailViewHeight = thumbnailViewWidth * 113 / 201
        val params = LinearLayout.LayoutParams(thumbnailViewWidth, thumbnailViewHeight)
        params.setMargins(
            mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin),
            SupportUtil.convertDpToPixel(mContext, 30),
            0,
            SupportUtil.convertDpToPixel(mContext, 20)
        )
        previewCardView?.layoutParams = params


        // Focus reaching the header frame is redirected to the preview card, so D-pad navigation
        // into this view lands on a clickable item.
        onFocusChangeListener = OnFocusChangeListener { _, _ ->
            previewCardView?.requestFocus()
        }
    }


    fun loadData(channelDetailResponse: ChannelDetailResponse) {
        val selectedPosition = ListRowPresenter.SelectItemViewHolderTask(5)
        selectedPosition.setSmoothScroll(true)

        // component1() returns the response's first constructor property, used here as the channel
        // for the logo and thumbnail.
        val channel = channelDetailResponse.component1()
        SupportUtil.loadImage(mContext, channel.livestreamLogoUrl, logo, "", 0, 0)
        SupportUtil.loadImage(mContext, channel.thumbnail, thumbnailImg, "", 0, 0)

        val bg = SupportUtil.createGradientDrawable(
            channelDetailResponse.livestream.backgroundColor,
            GradientDrawable.Orientation.TOP_BOTTOM
        )

        // createGradientDrawable can return null, and then the layout keeps its existing
        // background.
        bg?.let { mainContainerLayout?.setBackgroundDrawable(bg) }
        listRowViewEpg?.gridView?.setPadding(0, 0, 0, 0)

        // This is the response's own list, so the insertion below changes the response itself. The
        // first-element check keeps a repeated loadData on the same response from adding the
        // current program twice.
        var upcoming: MutableList<Program>? = channelDetailResponse.livestream.upcoming

        // Put the current program in front of the upcoming list unless it is already there
        if (!upcoming.isNullOrEmpty() && upcoming.first() != channelDetailResponse.livestream.current) {
            upcoming.add(0, channelDetailResponse.livestream.current)
        }

        // A null upcoming list yields an empty EPG row. An empty list also stays empty, because
        // the current program is added only to a non-empty list.
        pageEpgListadapter = ChannelPageEpgListAdapter(upcoming ?: mutableListOf())
        listRowViewEpg?.gridView?.adapter = pageEpgListadapter
        listRowViewEpg?.gridView?.setItemSpacing(SupportUtil.convertDpToPixel(mContext, 12))

        previewCardView?.setOnClickListener {
            channelpath?.let { it1 ->
                NavigationUtil.goActivityWExtra(
                    mContext, LiveActivity::class.java,
                    "channel", channelDetailResponse.livestream,
                    "isEduChannel", isEduChannel,
                    "source_path", it1,
                )
            }
        }

        // The preview scales to 105% while focused and back to full size otherwise, over 300 ms.
        previewCardView?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start()
            } else {
                view.animate().scaleX(1.0f).scaleY(1f).setDuration(300).start()
            }
        }

        // Moving right from the preview hands focus to the EPG list
        previewCardView?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                pageEpgListadapter?.requestFocusStreaming()
            }
            // Returning false leaves the key event unconsumed, so normal focus search still runs
            // alongside the adapter's focus request.
            return@setOnKeyListener false
        }

        mainContainerLayout?.requestFocus()
    }

    /**
     * Returning false tells the framework this view's drawing has no overlapping parts, so alpha
     * changes can skip an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false;
    }
}
