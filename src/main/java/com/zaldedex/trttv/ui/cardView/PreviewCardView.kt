/*
 * Shows a show's preview card, where a still thumbnail sits over a muted, looping trailer in a
 * VideoView. A caller stores the URL with setVideoUrl, then calls startVideo, which sets up the
 * VideoView listeners and starts playback. When an info event arrives while App.isPlayingTrailer
 * is set, the thumbnail is hidden and the MediaPlayer is kept so videoPlayer is no longer null.
 * Pause, resume and release then drive the same VideoView and keep isPlaying and the thumbnail's
 * visibility in step.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView

import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.utils.SupportUtil

class PreviewCardView : FrameLayout, MediaSourceEventListener {

    /**
     * Each view reference stays null until init finds it in the inflated layout, so every use goes
     * through a safe call.
     */
    private var videoView: VideoView? = null
    private var thumbnailImage: ImageView? = null
    /**
     * Holds the MediaPlayer only after onInfo accepts playback, and is cleared again by
     * releaseMediaPlayer; callers read it through videoPlayer to choose between resuming and
     * starting.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var containerView: RelativeLayout? = null
    private var isPlaying: Boolean = false
    private var videoUrl: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Every constructor calls this, so the layout is inflated once and attached as this view's
     * children before any setter runs.
     */
    private fun init() {
        val view: View = View.inflate(context, R.layout.card_preview, this)
        containerView = view.findViewById(R.id.main_video)
        thumbnailImage = view.findViewById(R.id.main_image)
        videoView = view.findViewById(R.id.videoView)
    }

    /**
     * A null URL is ignored, so the last non-null URL stays in place instead of being cleared.
     */
    fun setVideoUrl(url: String?) {
        url?.let {
            this.videoUrl = it
        }
    }

    fun setThumbnailUrl(show: Show?, thumbnailUrl: String?, hasPlaceholder: Boolean) {
        if (hasPlaceholder) {
            SupportUtil.loadImage(context, thumbnailUrl, thumbnailImage, show?.color, 0, 0)
        } else {
            SupportUtil.loadImage(context, thumbnailUrl, thumbnailImage, "", 0, 0)
        }
    }

    val videoPlayer: MediaPlayer?
        get() = mediaPlayer

    /**
     * Does nothing until a URL has been stored.
     */
    fun startVideo() {
        videoUrl?.let { setupMediaPlayer() }
    }

    fun setupMediaPlayer() {
        createVideoView()
    }

    fun createVideoView() {
        // Copying the property into a local lets the null and empty check smart-cast it; with an
        // empty URL the VideoView stays as it was and nothing plays.
        val videoUrl = videoUrl
        if (videoUrl == null || videoUrl.isEmpty()) {
            return
        }

        videoView?.visibility = View.VISIBLE

        videoView?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // Mutes at prepare time so the preview never plays sound before onInfo runs.
                mp?.setVolume(0f, 0f)
            }
        })

        videoView?.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Info events that arrive while App.isPlayingTrailer is false are still consumed,
                // but the thumbnail stays up and mediaPlayer stays null.
                if (App.isPlayingTrailer) {
                    isPlaying = true
                    thumbnailImage?.visibility = INVISIBLE
                    mp?.setLooping(true)
                    mp?.setVolume(0f, 0f)
                    mediaPlayer = mp
                }
                return true
            }
        })

        videoView?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the thumbnail simply stays over the video.
                return true
            }
        })

        videoView?.setVideoURI(Uri.parse(this.videoUrl))
        videoView?.isFocusable = false
        videoView?.keepScreenOn = true
        videoView?.start()
    }

    /**
     * Stops playback and clears mediaPlayer, so the next focus on an action button in
     * ShowHeaderCardView takes the startVideo path again rather than resume.
     */
    fun releaseMediaPlayer() {
        videoView?.stopPlayback()
        mediaPlayer = null
        isPlaying = false
        thumbnailImage?.visibility = VISIBLE
    }

    fun pauseMediaPlayer() {
        videoView?.pause()
        thumbnailImage?.visibility = VISIBLE
        isPlaying = false
    }

    fun resumeMediaPlayer() {
        videoView?.start()
        isPlaying = true

        // Hide the thumbnail only once the video has a known duration.
        if (videoView != null && videoView!!.duration > 0) {
            thumbnailImage?.visibility = INVISIBLE
        }
    }

    fun isPlayingVideo(): Boolean {
        return isPlaying
    }
}
