/*
 * Builds the header of a show's detail screen, with a logo, a description, a full-screen preview
 * trailer, a row of action buttons, a season row and an episode row. loadData fills all of these
 * from one ShowResponse and wires their adapters' focus callbacks back into this view. Those
 * callbacks move a shared container up or down by changing its top margin, and start, resume or
 * pause the trailer through the embedded PreviewCardView and the global App.isPlayingTrailer flag.
 * Episodes are grouped by season number, and the season row only drives the episode list when the
 * show has more than one season.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.network.models.ShowResponse
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.adapters.EpisodeListAdapter
import com.zaldedex.trttv.ui.adapters.SeasonListAdapter
import com.zaldedex.trttv.ui.adapters.ShowActionButonListAdapter
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.SupportUtil

class ShowHeaderCardView : FrameLayout {

    private var previewCardView: PreviewCardView? = null
    private var actionButtons: ListRowView? = null
    private var logo: ImageView? = null
    private var description: TextView? = null
    /**
     * Set once an episode takes focus; while true, focus landing on this view is not sent back to
     * the action buttons. It is cleared when the window loses focus.
     */
    private var isFromEpisode = false
    /**
     * Chosen in setSeasonList. It decides whether an episode gaining focus moves the layout up and
     * pauses the trailer, and whether pressing up from an episode goes to the season row.
     */
    private var isMultipleSeasons = false
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var listRowView: ListRowView? = null
    /**
     * One LayoutParams instance shared by every focus callback; each one edits its top margin and
     * then sets it on container again so the new margin takes effect.
     */
    private lateinit var params: FrameLayout.LayoutParams
    private var container: FrameLayout? = null
    private var adapter: EpisodeListAdapter? = null
    private var seasonList: ListRowView? = null
    private var seasonListAdapter: SeasonListAdapter? = null
    private var episodeContainer: LinearLayout? = null
    private var mContext: Context
    private var mListener: ShowHeaderCardViewListener? = null

    constructor(context: Context) : super(context) {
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

    fun setShowHeaderCardViewListener(listener: ShowHeaderCardViewListener?) {
        mListener = listener
    }

    private fun buildCardView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.card_show_header, this)
        // Publishes this instance through a static field on App, so the most recently built header
        // replaces any earlier one there.
        App.showHeaderCardView = this
        logo = rootView.findViewById(R.id.logo)
        description = rootView.findViewById(R.id.description)
        actionButtons = rootView.findViewById(R.id.action_buttons)
        previewCardView = rootView.findViewById(R.id.layout_preview_card)
        listRowView = rootView.findViewById(R.id.episode_items)
        container = rootView.findViewById(R.id.container_layout)
        seasonList = rootView.findViewById(R.id.season_list)
        episodeContainer = rootView.findViewById(R.id.episodes_container)

        // Index 0 is taken as the width and index 1 as the height. SupportUtil.getScreenSize is
        // called twice, once for each value.
        screenWidth = SupportUtil.getScreenSize(context)[0]
        screenHeight = SupportUtil.getScreenSize(context)[1]

        previewCardView?.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)

        // The container is a quarter taller than the screen and starts shifted up by a third of
        // it; with a 1080 pixel screen that is 1350 pixels tall with a top margin of -360.
        params = FrameLayout.LayoutParams(screenWidth, screenHeight + (screenHeight / 4))
        params.setMargins(0, -screenHeight / 3, 0, 0)
        container?.layoutParams = params

        // On release of DPAD up, focus moves to the episode row's grid. The listener returns
        // false, so the key event still goes on to normal handling.
        setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                listRowView?.gridView?.requestFocus()
            }
            false
        }
    }

    fun setThumbnailUrl(show: Show?, thumbnailUrl: String?) {
        previewCardView?.setThumbnailUrl(show, thumbnailUrl, false)
    }

    fun startVideo() {
        previewCardView?.startVideo()
    }

    fun releaseMediaPlayer() {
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

    fun setVideoUrl(videoUrl: String?) {
        previewCardView?.setVideoUrl(videoUrl)
    }

    fun loadData(showresponse: ShowResponse) {
        ListRowPresenter.SelectItemViewHolderTask(5).setSmoothScroll(true)
        // When the response has no show, the logo, description, thumbnail and trailer URL are all
        // left unset.
        val show = showresponse.show
        show?.apply {
            SupportUtil.loadImage(this@ShowHeaderCardView.context, logoUrl, this@ShowHeaderCardView.logo, "", 0, 0)
            this@ShowHeaderCardView.description?.text = description
            setThumbnailUrl(this, mainImageUrl)
            setVideoUrl(trailerHlsUrl)
        }

        actionButtons?.gridView?.setPadding(0, 0, 0, 0)

        // Add action buttons.
        val actionButtonAdapter = ShowActionButonListAdapter(showresponse.show)
        actionButtons?.gridView?.adapter = actionButtonAdapter

        actionButtonAdapter.setFocusActionButtonListener(
                object : ShowActionButonListAdapter.FocusActionButtonListener {

                    // Focusing an action button moves the container back to a zero top margin and
                    // plays the trailer: it resumes if a MediaPlayer was already kept, otherwise
                    // it starts from the stored URL.
                    override fun focusButton() {
                        params.setMargins(0, 0, 0, 0)
                        container?.layoutParams = params
                        if (previewCardView?.videoPlayer != null) {
                            resumeMediaPlayer()
                        } else {
                            startVideo()
                        }
                    }

                    override fun clickedButton() {
                        pauseMediaPlayer()
                    }

                    // Pressing down from the action buttons returns focus to the season that was
                    // last focused.
                    override fun downFocus() {
                        seasonListAdapter?.focusOnLastFocused()
                    }
                })

        // A show without videos hides the whole episode area, so no season or episode adapter is
        // created and seasonListAdapter stays null.
        if (showresponse.videos.contents.size == 0) {
            episodeContainer?.visibility = View.GONE
        } else {
            episodeContainer?.visibility = View.VISIBLE
            listRowView?.gridView?.setPadding(0, 0, 0, 0)

            adapter = EpisodeListAdapter(showresponse)
            listRowView?.gridView?.adapter = adapter
            adapter?.setEpisodeListener(
                    object : EpisodeListAdapter.OnEpisodeListener {
                        // With one season, focusing an episode moves the container up again and
                        // pauses the trailer; with several seasons the season row's own callback
                        // does this instead.
                        override fun onFocus() {
                            if (!isMultipleSeasons) {
                                params.setMargins(0, -screenHeight / 3, 0, 0)
                                container?.layoutParams = params

                                if (App.isPlayingTrailer) {
                                    pauseMediaPlayer()
                                    App.isPlayingTrailer = false
                                }
                            }

                            isFromEpisode = true
                        }

                        override fun onUpFocus() {
                            if (isMultipleSeasons) {
                                seasonListAdapter?.focusOnLastFocused()
                            }
                        }
                    })

            listRowView?.gridView?.setItemSpacing(30)

            setSeasonList(showresponse.videos.contents)
        }

        // Focus landing on the header is sent on to the action buttons unless an episode was
        // focused earlier in this window session.
        onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                if (!isFromEpisode) {
                    actionButtons?.gridView?.requestFocus()
                }
            }
        }
    }

    private fun setSeasonList(videos: List<Video>?) {
        if (videos == null) {
            return
        }

        // Groups episodes by their season number and keeps the order they had in the response
        // inside each season; for example seasons 1, 1, 2 give {1: two videos, 2: one video}.
        val videosBySeason = HashMap<Int, ArrayList<Video>>()

        for (video in videos) {
            if (!videosBySeason.containsKey(video.season)) {
                videosBySeason[video.season] = ArrayList()
            }

            videosBySeason[video.season]?.apply {
                add(video)
            }
        }

        seasonList?.gridView?.setPadding(0, 0, 0, 0)
        seasonListAdapter = SeasonListAdapter(videosBySeason)
        seasonListAdapter?.setFocusActionButtonListener(object : SeasonListAdapter.OnFocusListener {
            // Any focus event on the season row moves the layout up and pauses the trailer,
            // whether the item gains or loses focus.
            override fun onFocus(isFocused: Boolean, pos: Int) {
                params.setMargins(0, -screenHeight / 3, 0, 0)
                container?.layoutParams = params

                if (App.isPlayingTrailer) {
                    pauseMediaPlayer()
                    App.isPlayingTrailer = false
                }

                // Show episodes from selected season
                if (isFocused && videosBySeason.containsKey(pos)) {
                    videosBySeason[pos]?.apply {
                        adapter?.updateList(this)
                    }

                    listRowView?.gridView?.setSelectedPosition(0)
                }
            }
        })

        seasonList?.gridView?.adapter = seasonListAdapter
        // Two or more distinct seasons turn on season navigation. A single season hides the season
        // row only when TalkBack is reported as off; a null result leaves the row visible.
        if (videosBySeason.size > 1) {
            this.isMultipleSeasons = true
        } else {
            val talkbackEnabled = DeviceUtil.isTalkbackEnabled(mContext)
            if (talkbackEnabled != null && !talkbackEnabled) {
                seasonList?.visibility = View.GONE
            }
            this.isMultipleSeasons = false
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Leaving the window resets episode tracking, so the next time this view gains focus it
        // goes back to the action buttons.
        if (!hasWindowFocus) {
            isFromEpisode = false
        }
    }

    /**
     * Returning false lets the framework draw alpha changes on this view without an offscreen
     * buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    interface ShowHeaderCardViewListener {
        fun onFocusEpisode(isFocused: Boolean)
    }
}
