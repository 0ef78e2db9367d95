/*
 * Plays one video at a time on a key-driven screen, taking the video path from the intent extras.
 * The flow is getVideoDetail, then getDrmKey only for DRM videos, then startVideo, which builds a
 * Bitmovin source and player config and places them in a PlayerUI view. The activity fields
 * videoResponse, userDuration, drmKey, path and playerUi are shared across these steps.
 * Remote-control keys are turned into PlayerUI actions, and lifecycle calls and playback analytics
 * events are passed on to the PlayerUI.
 */
package com.zaldedex.trttv.ui

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.source.ProgressiveSource
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.ui.StyleConfig
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ActivityVideoPlayerBinding
import com.zaldedex.trttv.enums.PlayerEventTypes
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.DrmKey
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.network.models.VideoDetailResponse
import com.zaldedex.trttv.utils.FAUtils
import okhttp3.ResponseBody

class VideoPlayerActivity : FragmentActivity() {

    /**
     * Replaced on each successful detail fetch; startVideo reads the URL and content category from
     * it, and it is handed to PlayerUI.
     */
    var videoResponse: VideoDetailResponse? = null
    /**
     * Starts from the "userDuration" intent extra (default 0) and is overwritten by the server's
     * value when the response carries one.
     */
    var userDuration: Int = 0

    private lateinit var binding: ActivityVideoPlayerBinding
    private var playerUi: PlayerUI? = null
    private var path: String? = null
    private var sourcePath: String? = null

    /**
     * An empty value means no DRM config is attached; it is cleared for non-DRM videos so a key
     * from a previously played video is not reused.
     */
    var drmKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display awake while this activity is shown; onDestroy clears the flag.
        window.attributes = window.attributes.apply {
            flags = flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        }

        path = intent.getStringExtra("path")
        userDuration = intent.getIntExtra("userDuration", 0)
        sourcePath = intent.getStringExtra("source_path")

        // With a missing or empty path the activity closes before any request is made.
        if (path.isNullOrEmpty()) {
            finish()
            return
        } else {
            FAUtils.event("screen_view", "path", path!!, "source_path", sourcePath)
            getVideoDetail(path!!)
        }
    }

    private fun getVideoDetail(path: String) {
        // With no signed-in user an empty token is sent. Results that arrive after the activity
        // starts finishing are dropped, and a failed request only hides the progress bar.
        ApiUtils.requests.getVideoDetail(App.user?.token ?: "", path)
            .enqueue(object : RetryableCallback<VideoDetailResponse>(this@VideoPlayerActivity, true) {
                override fun onSuccess(response: VideoDetailResponse) {
                    if (!isFinishing) {
                        videoResponse = response
                        videoResponse?.video?.userDuration?.let {
                            userDuration = it.toInt()
                        }
                        // DRM videos wait for a key before playback, and others start immediately
                        // with drmKey cleared.
                        if (response.video.drm) {
                            getDrmKey(response.video)
                        } else {
                            drmKey = ""
                            startVideo(videoResponse?.video?.videoUrl)
                        }
                    }
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    onLoaded()
                }
            })
    }

    fun getDrmKey(video: Video) {
        // The key is applied only if the activity is not finishing; on failure playback never
        // starts and only the progress bar is hidden.
        ApiUtils.requests.getDrmKey(video.id)
            .enqueue(object : RetryableCallback<DrmKey>(this, true) {
                override fun onSuccess(response: DrmKey) {
                    val key = response.key
                    if (!isFinishing) {
                        drmKey = key
                        startVideo(videoResponse?.video?.videoUrl)
                    }
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    onLoaded()
                }
            })
    }

    fun startVideo(videoUrl: String?) {
        // A null or empty URL closes the activity instead of building a player.
        if (videoUrl.isNullOrEmpty()) {
            finish()
            return
        }

        // The stream is always configured as HLS.
        val sourceConfig = SourceConfig(videoUrl, SourceType.Hls)
        // The Widevine config is always built with drmKey in the "customdata" header, but it is
        // attached only when drmKey is non-empty.
        val widevineConfig = DrmConfig.Builder().uuid(WidevineConfig.UUID)
                .licenseUrl("https://wv-keyos.licensekeyserver.com")
                .putHttpHeader("customdata", drmKey)
                .build()
        // The license response is passed through unchanged.
        widevineConfig.prepareLicenseCallback =
                PrepareLicenseCallback { licenseResponse -> licenseResponse!! }

        try {
            // A non-DRM video therefore plays with no license request.
            if (drmKey.isNotEmpty()) {
                sourceConfig.drmConfig = widevineConfig
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            val source = ProgressiveSource(videoUrl)
            val progressiveConfig = SourceConfig(source)

            if (drmKey.isNotEmpty()) {
                progressiveConfig.drmConfig = widevineConfig
            }
        }

        val styleConfig = StyleConfig()
        // Bitmovin's built-in controls are turned off because PlayerUI draws its own.
        styleConfig.isUiEnabled = false
        var playerConfig = PlayerConfig()
        // Only the "education" category uses the license key from a string resource; every other
        // category uses the default PlayerConfig.
        if (videoResponse?.video?.contentCategory == "education") {
            val key = getString(R.string.bitmovin_education_player_license_key)
            playerConfig = PlayerConfig(key)
        }
        playerConfig.styleConfig = styleConfig
        val source = Source.create(sourceConfig)

        // A player is built only when none exists, so both listeners below destroy the player and
        // null it before refetching. Otherwise the next startVideo call would do nothing.
        if (playerUi == null) {
            playerUi = PlayerUI(this@VideoPlayerActivity, playerConfig, source, videoResponse, object : PlayerUI.VideoClickedListener {
                override fun onVideoClick(video: Video) {
                    playerUi?.onLoading()
                    playerUi?.onDestroy()
                    playerUi = null
                    // Storing the new path means a later retry reloads the selected video rather
                    // than the first one.
                    path = video.path
                    getVideoDetail(video.path)
                }
            }, object : PlayerUI.RetryClickedListener {
                override fun onRetryClick() {
                    playerUi?.onLoading()
                    playerUi?.onDestroy()
                    playerUi = null
                    getVideoDetail(path!!)
                }

                override fun onBackPress() {
                    onBackPressed()
                }

            }, sourcePath)
            playerUi?.addProgressBar(binding.progressBar)
            binding.playerLayout.removeAllViews() // the UI of the video played before
            binding.playerLayout.addView(playerUi)
            playerUi?.play()
        }
    }

    /**
     * Only key-down events are checked, so the matching key-up events still reach the default
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (handleUserInput(event.keyCode)) {
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Returns true when the key is consumed. Media keys are always consumed, even with no player.
     * Navigation keys are consumed only when they pause playback; for example, DPAD_UP with the
     * controls showing falls through to false, so normal focus movement continues.
     */
    private fun handleUserInput(keycode: Int): Boolean {
        Log.d("TAG", "Keycode $keycode")

        when (keycode) {
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                playerUi?.stopPlayback()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                playerUi?.seekBackward()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                playerUi?.seekForward()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                playerUi?.togglePlay()
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER -> {
                // A null playerUi makes these comparisons null rather than false, so with no
                // player the key is not consumed.
                if (playerUi?.isSkipOrNextVisible == false && playerUi?.isControlsVisible == false) {
                    playerUi?.pause()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (playerUi?.isControlsVisible == false) {
                    playerUi?.pause()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // While the skip/next button is showing, center triggers it; otherwise it pauses
                // only when the controls are hidden.
                if (playerUi?.isSkipOrNextVisible == false) {
                    if (playerUi?.isControlsVisible == false) {
                        playerUi?.pause()
                        return true
                    }
                } else {
                    // The key event is still passed on after the skip/next action
                    playerUi?.skipOrNextClicked()
                }
            }
        }
        return false
    }

    override fun onStart() {
        // The start, resume, pause and stop calls below reach the player before the framework's
        // own handling.
        playerUi?.onStart()
        super.onStart()
    }

    override fun onResume() {
        playerUi?.onResume()
        super.onResume()
    }

    override fun onPause() {
        // A background event is recorded before the player pauses.
        playerUi?.sendFirebasePlaybackDurationEvents(PlayerEventTypes.BACKGROUND.key, null)
        playerUi?.onPause()
        super.onPause()
    }

    override fun onStop() {
        playerUi?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // A destroy event is recorded while the player still exists, before it is released.
        playerUi?.sendFirebasePlaybackDurationEvents(PlayerEventTypes.DESTROY.key, null)
        playerUi?.onDestroy()
        super.onDestroy()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onLoading() {
        // Shown while a request is pending; onLoaded hides it again on request errors.
        binding.progressBar.visibility = View.VISIBLE
    }

    fun onLoaded() {
        // INVISIBLE keeps the bar's layout space, so the player layout does not shift.
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun onBackPressed() {
        // A back event is recorded before leaving; PlayerUI's back action also comes through here.
        playerUi?.sendFirebasePlaybackDurationEvents(PlayerEventTypes.BACK.key, null)
        super.onBackPressed()
    }
}
