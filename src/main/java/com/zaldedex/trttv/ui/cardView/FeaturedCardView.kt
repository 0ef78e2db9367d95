/*
 * Shows a featured show as a wide banner with a logo, a description, a PreviewCardView for the
 * image and trailer, and a row of action buttons. Construction inflates card_featured and sizes
 * the card. loadData then fills the views and wires up the buttons. Focusing an action button
 * records this card in App.featuredCardView and starts or resumes the trailer, while clicking a
 * button pauses it. Focus that lands on the card itself is passed on to the button row.
 */
package com.zaldedex.trttv.ui.cardView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.ListRowView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.ui.adapters.ActionButonListAdapter
import com.zaldedex.trttv.utils.SupportUtil

@SuppressLint("ViewConstructor")
class FeaturedCardView : FrameLayout {
    private var imageView: ImageView? = null
    private var logo: ImageView? = null
    private var description: TextView? = null
    private var actionButtons: ListRowView? = null
    private var previewCardView: PreviewCardView? = null
    /**
     * Along with sourcePath, this is set only by the four-argument constructor and is passed to
     * ActionButonListAdapter. The attribute-based constructors leave these at 0 and null.
     */
    private var verticalPosition = 0
    private var sourcePath: String? = null
    private var mOnChildFocusListener: OnChildFocusListener? = null

    private var mListener: OnFocusSearchListener? = null
    /**
     * Every constructor assigns this before calling buildCardView, which reads it for the screen
     * size and dimensions.
     */
    private lateinit var mContext: Context

    fun setOnChildFocusListener(listener: OnChildFocusListener) {
        mOnChildFocusListener = listener
    }

    fun setOnFocusSearchListener(listener: OnFocusSearchListener) {
        mListener = listener
    }

    constructor(
        context: Context,
        verticalPosition: Int,
        sourcePath: String?,
        setExtraMargin: Boolean
    ) : super(context) {
        mContext = context
        this.sourcePath = sourcePath
        this.verticalPosition = verticalPosition
        buildCardView(setExtraMargin)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        buildCardView(false)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
        buildCardView(false)
    }

    private fun buildCardView(setExtraMargin: Boolean) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.card_featured, this)
        imageView = view.findViewById<View>(R.id.poster_iv) as ImageView?
        logo = view.findViewById<View>(R.id.logo) as ImageView?
        description = view.findViewById<View>(R.id.description) as TextView?
        actionButtons = view.findViewById<View>(R.id.action_buttons) as ListRowView?
        previewCardView = view.findViewById<View>(R.id.layout_preview_card) as PreviewCardView?
        val display = SupportUtil.getScreenSize(mContext)
        val width = display[0]
        // Height is 30% of the screen width minus one row margin. For example, 1920 px with a 50
        // px margin gives 1870 * 0.3 = 561.
        val height = (((width - mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin) * 1) * 0.3).toInt())
        val params =
            LayoutParams(width, height)
        if (setExtraMargin) {
            // A negative bottom margin of 70 px pulls the next view upward, so it overlaps this
            // card.
            params.bottomMargin = -70
        }
        layoutParams = params
        // Left padding matches the row margin, and right padding is a fixed 30 px.
        setPadding(mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin), 0, 30, 0)
    }

    fun setThumbnailUrl(show: Show?, thumbnailUrl: String?) {
        previewCardView?.setThumbnailUrl(show, thumbnailUrl, true)
    }

    fun startVideo() {
        previewCardView?.startVideo()
    }

    fun releaseMediaPlayer() {
        // The flag is cleared before the preview card releases its player, and pauseMediaPlayer
        // below clears it the same way.
        App.isPlayingTrailer = false
        previewCardView?.releaseMediaPlayer()
    }

    fun pauseMediaPlayer() {
        App.isPlayingTrailer = false
        previewCardView?.pauseMediaPlayer()
    }

    fun resumeMediaPlayer() {
        previewCardView?.resumeMediaPlayer()
    }

    fun isPlayingMediaPlayer(): Boolean {
        // Returns true only when a player exists and the preview card reports it is playing; with
        // no player, the result is false.
        return previewCardView?.videoPlayer != null && previewCardView?.isPlayingVideo() == true
    }

    fun setVideoUrl(videoUrl: String?) {
        previewCardView?.setVideoUrl(videoUrl)
    }

    fun loadData(featuredItem: Content) {
        SupportUtil.loadImage(mContext, featuredItem.show?.logoUrl, logo, "",0, 0)
        description?.text = featuredItem.show?.description
        setThumbnailUrl(featuredItem.show, featuredItem.show?.mainImageUrl)
        setVideoUrl(featuredItem.show?.trailerHlsUrl)
        actionButtons?.gridView?.setPadding(0, 0, 0, 0)
        // Without a sourcePath the button row gets a null adapter, so no buttons appear and no
        // focus listener is attached below.
        val adapter =
            if (sourcePath == null) null else ActionButonListAdapter(
                featuredItem,
                false,
                verticalPosition,
                sourcePath!!
            )
        actionButtons?.gridView?.adapter = adapter
        adapter?.setFocusActionButtonListener(object : ActionButonListAdapter.FocusActionButtonListener {
            override fun focusButton() {
                App.featuredCardView = this@FeaturedCardView
                // An existing player is resumed rather than restarted. The first focus finds no
                // player and calls startVideo.
                if (previewCardView?.videoPlayer != null) {
                    resumeMediaPlayer()
                } else {
                    startVideo()
                }
            }

            override fun clickedButton() {
                pauseMediaPlayer()
            }
        })
        // Each loadData call replaces this listener. When the card itself gains focus, focus is
        // handed to the button grid.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                actionButtons?.gridView?.requestFocus()
            }
        }
    }

    interface OnFocusSearchListener {
        fun onFocusSearch(focused: View?, direction: Int): View?
    }

    interface OnChildFocusListener {
        fun onRequestFocusInDescendants(
            direction: Int,
            previouslyFocusedRect: Rect?
        ): Boolean

        fun onRequestChildFocus(child: View?, focused: View?)
    }

    /**
     * Returning false tells the framework this view has no overlapping drawn content, so alpha
     * changes can skip an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
