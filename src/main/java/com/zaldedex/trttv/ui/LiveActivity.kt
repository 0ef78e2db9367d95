/*
 * Plays one live channel at a time in a full-screen TV activity: the channel comes from intent
 * extras, a Bitmovin player is built for its HLS URL, and player events drive the on-screen
 * controls, the seek bar and analytics reporting. Remote keys and clicks go through
 * handleUserInput and onClickListener into togglePlay, seekForward, seekBackward and direct time
 * shifts. Every player event ends in updateUi, which works out from the player's timeShift and
 * maxTimeShift which controls to show. Switching channels goes from the channel dialog to
 * changeChannel, which tears the player down with playerDestroy and rebuilds it in
 * startLivestream. The listener lambdas are stored as fields so the same instances can later be
 * detached in removeEventListener.
 */
package com.zaldedex.trttv.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.ui.StyleConfig
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ActivityLiveStreamBinding
import com.zaldedex.trttv.dialogs.ChannelListDialog
import com.zaldedex.trttv.dialogs.ErrorDialog
import com.zaldedex.trttv.enums.PlayerEventTypes
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.EpgResponse
import com.zaldedex.trttv.network.models.SpeedItem
import com.zaldedex.trttv.utils.DateUtil
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.PlaybackEventManager
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.SupportUtil
import kotlin.system.exitProcess

class LiveActivity : FragmentActivity() {
    private lateinit var binding: ActivityLiveStreamBinding

    /**
     * Set by the Paused event and cleared by the next Play event, so checkPeriod runs only when
     * playback resumes after a pause, matching the removeLivePeriod call made on pause.
     */
    private var isPaused = false
    /**
     * Assigned anew on every startLivestream call; playerDestroy detaches from the player but
     * leaves this reference in place.
     */
    var bitmovinPlayer: Player? = null
    var bitmovinPlayerView: PlayerView? = null
    private var analyticsCollector: BitmovinPlayerCollector? = null
    private var playbackEventManager: PlaybackEventManager? = null
    /**
     * Created on the first showChannelDialog call and reused afterwards, keeping the channel it
     * was built with.
     */
    private var dialog: ChannelListDialog? = null
    /**
     * Read only by findProgram and never assigned in this class; while it is null every program
     * lookup yields an empty string.
     */
    internal var epgResponse: EpgResponse? = null
    /**
     * Built only for channels whose type is not "radyo" and handed to the streaming session in the
     * Ready listener.
     */
    private var contentMetadata: ContentMetadata? = null
    private var playingChannel: Channel? = null
    /**
     * Created only for channels whose type is not "radyo"; each call on it is guarded by the same
     * type check.
     */
    private var streamingAnalytics: StreamingAnalytics? = null

    /**
     * Pending accessibility re-announcement, kept so that a new schedule can cancel the previous
     * one.
     */
    private var taskTalkback: Runnable? = null
    private var handlerTalkback: Handler? = Handler()
    /**
     * Delay in milliseconds before setTalkback re-sends the focus event.
     */
    private val talkbackDelay = 4000
    /**
     * Stays empty when neither the "path" nor the "channel" extra resolves, and startLivestream
     * then finishes the activity.
     */
    private var videoUrl = ""
    /**
     * Origin passed on to the screen_view and play analytics events; it may be null.
     */
    private var sourcePath: String? = null


    /**
     * Resolves the channel from the intent, reports the screen view, hides the controls and starts
     * the EPG request; the player itself is only built later by startLivestream.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restart from the splash screen if the process was recreated
        val currentPid = Process.myPid().toString()
        // The pid is written in onSaveInstanceState, so a different value means the saved state
        // belongs to an earlier process; exitProcess ends this process, so the rest of onCreate
        // never runs in that case.
        if (savedInstanceState != null && currentPid != savedInstanceState.getString("pid")) {
            val intent = Intent(applicationContext, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finishAndRemoveTask()
            exitProcess(0)
        }

        binding = ActivityLiveStreamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window: Window = getWindow()
        val winParams: WindowManager.LayoutParams = window.getAttributes()
        // Keeps the display on while this window is shown; onDestroy clears the flag again.
        winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        getWindow().setAttributes(winParams)

        // A "path" extra is matched against App.livestreamChannels; if the list is null or no path
        // matches, nothing is set.
        intent.getStringExtra("path")?.let { path ->
            App.livestreamChannels?.firstOrNull { it.path == path }?.let { channel ->
                playingChannel = channel
                videoUrl = channel.url
            }
        }

        // The serialized "channel" extra is read after the path lookup, so when both are present
        // it wins.
        intent.getSerializableExtra("channel")?.let {
            it as Channel
            playingChannel = it
            videoUrl = it.url
        }

        intent.getStringExtra("source_path")?.let {
            sourcePath = it
        }

        FAUtils.event(
            "screen_view",
            "path", playingChannel?.path,
            "source_path", sourcePath
        )

        // Controls start hidden; the Paused event or a click on liveLayout shows them.
        binding.bottomControls.visibility = View.GONE

        // Reset playback speed to normal
        if (App.defaultPlayBackSpeed.speedValue != 1f) {
            // This replaces the shared App value, so every screen that reads it afterwards sees
            // normal speed too.
            App.defaultPlayBackSpeed = SpeedItem(1f, "Normal", R.drawable.ic_play_speed_1)
        }

        // The spinner is shown before the player exists; the Playing and TimeShifted events hide
        // it again.
        onLoading()
        getEpgData()
        setup()
    }

    /**
     * Scratch result of seekForward: the target shift in seconds before it is clamped to live.
     */
    var value: Double? = null

    /**
     * Wires focus, click and seek listeners onto the controls; buttons start at 0.4 alpha to match
     * the unfocused state the focus listeners restore.
     */
    private fun setup() {
        binding.btnPlayPause.onFocusChangeListener = onFocusListener
        binding.btnPlayPause.alpha = .4f
        binding.btnPlayPause.setOnClickListener(onClickListener)
        binding.channelList.onFocusChangeListener = onCardViewFocusListener
        binding.channelList.alpha = .4f
        binding.channelList.setOnClickListener(onClickListener)
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener)
        binding.seekbar.onFocusChangeListener = seekBaronFocusChangeListener

        binding.btnForward.onFocusChangeListener = onFocusListener
        binding.btnForward.alpha = .4f
        binding.btnForward.setOnClickListener(onClickListener)

        binding.btnGoLive.onFocusChangeListener = onCardViewFocusListener
        binding.btnGoLive.alpha = .4f
        binding.btnGoLive.setOnClickListener(onClickListener)

        binding.btnBackward.onFocusChangeListener = onFocusListener
        binding.btnBackward.alpha = .4f
        binding.btnBackward.setOnClickListener(onClickListener)

        binding.liveLayout.setOnClickListener(onClickListener)
        binding.textLayout.accessibilityDelegate = TextAccessibilityDelegate()
        updateUi()
    }

    /**
     * Metadata builder used by startLivestream; the channel dialog path creates a local builder
     * instead.
     */
    var builder = ContentMetadata.Builder()

    /**
     * Only user drags move the player; progress set by updateUi arrives with fromUser false and is
     * ignored, so refreshing the bar does not seek.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                setVisible(true)
                bitmovinPlayer?.let { player ->
                    playbackEventManager?.sendFirebasePlaybackDurationEvents(
                        PlayerEventTypes.SEEK.key,
                        player.currentTime
                    )
                    // Progress equal to max means live. With max 3,600,000 and progress 3,000,000
                    // the shift is (3,000,000 - 3,600,000) / 1000 = -600.0 seconds.
                    player.timeShift(((progress - binding.seekbar.max) / 1000.0))
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Swaps the thumb drawable so the focused seek bar stands out when navigating with a remote.
     */
    private val seekBaronFocusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ((v) as SeekBar).thumb = resources.getDrawable(R.drawable.ic_seekbar_thumb_focus)
                setVisible(true)
            } else {
                ((v) as SeekBar).thumb = resources.getDrawable(R.drawable.ic_seekbar_thumb_unfocus)
            }
        }

    /**
     * Focus highlight for the icon buttons: full opacity and 1.15 scale over 100 ms, reversed when
     * focus leaves.
     */
    private val onFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            view.animate()
                .alpha(1.0f)
                .scaleX(1.15f)
                .scaleY(1.15f)
                .setDuration(100)
                .start()
            setVisible(true)
        } else {
            view.animate()
                .alpha(.4f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(100)
                .start()
        }
    }

    /**
     * Highlight for the two text buttons; any view other than btnGoLive is treated as channelList
     * when picking which label to recolor, so only these two views should use this listener.
     */
    private val onCardViewFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            view.background = resources.getDrawable(R.drawable.btn_skip_intro_focus)
            if (view == binding.btnGoLive) {
                binding.liveText.setTextColor(resources.getColor(R.color.black))
            } else {
                binding.channelListText.setTextColor(resources.getColor(R.color.black))
            }
            view.animate()
                .alpha(1.0f)
                .scaleX(1.02f)
                .scaleY(1.02f)
                .setDuration(100)
                .start()
            setVisible(true)

        } else {
            view.background = resources.getDrawable(R.drawable.btn_skip_intro_unfocus)
            if (view == binding.btnGoLive) {
                binding.liveText.setTextColor(resources.getColor(R.color.white))
            } else {
                binding.channelListText.setTextColor(resources.getColor(R.color.white))
            }
            view.animate()
                .alpha(.4f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(100)
                .start()
        }
    }

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view) {
            // Clicking the video surface reveals the controls and puts focus on play/pause so the
            // remote can act on them at once.
            binding.liveLayout -> {
                binding.bottomControls.visibility = View.VISIBLE
                binding.btnPlayPause.requestFocus()
            }

            binding.btnPlayPause -> {
                togglePlay()
            }

            binding.btnBackward -> {
                seekBackward()
            }

            binding.btnForward -> {
                seekForward()
            }

            // A shift of 0.0 returns to the live edge; updateUi then hides go-live and forward.
            binding.btnGoLive -> {
                bitmovinPlayer?.let { player ->
                    playbackEventManager?.sendFirebasePlaybackDurationEvents(
                        PlayerEventTypes.SKIP_LIVE.key,
                        player.currentTime
                    )
                    player.let { p: Player ->
                        p.timeShift(0.0)
                        updateUi()
                    }
                }
            }

            // Controls are hidden while the dialog is up; sendSignal shows them again.
            binding.channelList -> {
                showChannelDialog()
                binding.bottomControls.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A shift in progress shows the spinner; the TimeShifted listener hides it.
     */
    private val onTimeShiftListener = { event: PlayerEvent.TimeShift ->
        onLoading()
    }

    /**
     * The label is refreshed only once the shift completes, when timeShift holds the new offset.
     */
    private val onTimeShiftedListener = { event: PlayerEvent.TimeShifted ->
        updatePositionText()
        onLoaded()
    }

    /**
     * TimeChanged fires repeatedly during playback, so the seek bar and buttons are kept in step
     * continuously.
     */
    private val onTimeChangedListener = { event: PlayerEvent.TimeChanged ->
        updateUi()
    }

    /**
     * Shows how far behind live playback is: timeShift -90.5 gives d 90500.0, i 90500 and
     * "-01:30", while 0 shows "00:00" with no sign. Call it only once bitmovinPlayer is set, since
     * it is dereferenced with !!.
     */
    private fun updatePositionText() {
        val d = -bitmovinPlayer!!.timeShift * 1000
        val i = d.toInt()
        if (i != 0) {
            binding.currentPosition.text =
                "-" + millisecondsToTimeString(binding.currentPosition, i)
        } else {
            binding.currentPosition.text =
                millisecondsToTimeString(binding.currentPosition, i)
        }
    }

    /**
     * Errors are ignored once the activity is finishing. An InvalidResponseCodeException whose
     * message contains "403" is shown inline together with the channel list; any other error opens
     * ErrorDialog.
     */
    private val onErrorListener = { event: SourceEvent.Error ->
        Log.e("", "PlayLive Error: (" + event.code + "): " + event.message)
        if (!this@LiveActivity.isFinishing) {
            var errorHandled = false
            // Check if the event data is an HttpDataSource.InvalidResponseCodeException
            if (event.data is HttpDataSource.InvalidResponseCodeException) {
                val responseCodeException = event.data as HttpDataSource.InvalidResponseCodeException
                // Check if the message contains "403"
                if (responseCodeException.message?.contains("403") == true) {
                    // The spinner gives way to the geo error layout; onLoading hides that layout
                    // again when another channel starts loading.
                    binding.progressBar.visibility = View.INVISIBLE
                    (binding.geoErrorLayout.geoErrorText.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(0, 0, 0, 40)
                    binding.geoErrorLayout.geoErrorLayout.visibility = View.VISIBLE

                    // showChannelDialog returns silently if the channel lists are not loaded,
                    // leaving only the inline message.
                    showChannelDialog()
                    errorHandled = true
                }
            }

            if (!errorHandled) {
                val errorDialog = ErrorDialog(this@LiveActivity, resources.getString(R.string.err2))
                errorDialog.setDismissListener(ErrorDialogDismissListener(this@LiveActivity))
                errorDialog.show()
            }
        }
    }

    private val onSourceLoadedListener = { event: SourceEvent.Loaded ->
        updateUi()
    }

    /**
     * Ends live period tracking as a pause does, then refreshes the controls.
     */
    private val onPlaybackFinishedListener = { event: PlayerEvent.PlaybackFinished ->
        playbackEventManager?.removeLivePeriod()
        updateUi()
    }

    /**
     * A pause shows the controls and moves focus to liveLayout; the removeLivePeriod call here is
     * paired through isPaused with checkPeriod in the Play listener.
     */
    private val onPausedListener = { event: PlayerEvent.Paused ->
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.notifyPause()
        }
        playbackEventManager?.removeLivePeriod()
        isPaused = true
        binding.bottomControls.visibility = View.VISIBLE
        binding.liveLayout.requestFocus()
        updateUi()
    }

    /**
     * Resuming hides the controls and drops focus from play/pause.
     */
    private val onPlayListener = { event: PlayerEvent.Play ->
        if (isPaused) {
            playbackEventManager?.checkPeriod()
            isPaused = false
        }
        binding.btnPlayPause.clearFocus()
        binding.bottomControls.visibility = View.GONE
        updateUi()
    }

    /**
     * Autoplay is disabled in startLivestream, so playback starts here. Metadata goes to the
     * streaming session first for non-"radyo" channels, then the play analytics event is sent and
     * a TalkBack re-announcement is scheduled.
     */
    private val onReadyListener: (PlayerEvent.Ready) -> Unit = { event: PlayerEvent.Ready ->
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.setMetadata(contentMetadata)
        }
        bitmovinPlayer?.let { player ->
            if (!player.isPlaying) {
                player.play()
                // programName is the field filled by findProgram in startLivestream, or "" when no
                // EPG match was found.
                playbackEventManager?.sendFirebasePlayEvents(playingChannel, programName, sourcePath)
                setTalkback()
            }
        }
    }

    /**
     * Hides the spinner and, through onLoaded, closes the channel dialog once frames are actually
     * playing.
     */
    private val onPlayingListener = { event: PlayerEvent.Playing ->
        onLoaded()
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.notifyPlay()
        }
    }

    private val onSeekedListener = { event: PlayerEvent.Seeked ->
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.notifySeekStart()
        }
        updateUi()
    }

    /**
     * Buffering start and end go to the streaming session for non-"radyo" channels so stalls are
     * reported apart from playback.
     */
    private val onStallEndedListener = { event: PlayerEvent.StallEnded ->
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.notifyBufferStop()
        }
        updateUi()
    }

    private val onStallStartedListener = { event: PlayerEvent.StallStarted ->
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.notifyBufferStart()
        }
        updateUi()
    }

    /**
     * Formats a non-negative millisecond count and also sets the given view's contentDescription
     * to a spoken form, or to R.string.now for zero. Hours wrap at 24 and seconds truncate:
     * 3,723,999 gives hour 1, minute 2, second 3 and "01:02:03"; 90,500 gives "01:30". Callers
     * pass positive magnitudes and add the minus sign themselves.
     */
    private fun millisecondsToTimeString(textView: TextView, milliseconds: Int): String {
        val resultg: String
        val second = milliseconds / 1000 % 60
        val minute = milliseconds / (1000 * 60) % 60
        val hour = milliseconds / (1000 * 60 * 60) % 24

        if (milliseconds != 0) {
            textView.contentDescription = "Eksi $hour saat $minute dakika $second saniye"
        } else {
            textView.contentDescription = getString(R.string.now)
        }

        // The hour field is dropped when zero, so the same label switches between mm:ss and
        // hh:mm:ss as the value grows.
        resultg = if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
        return resultg
    }

    /**
     * Posted to the seek bar so the work runs later on the main thread, after any pending layout.
     * For DVR channels it maps the player's window onto the seek bar; a null dvr flag matches
     * neither branch and leaves the skip controls as they were.
     */
    private fun updateUi() {
        binding.seekbar.post(Runnable {
            playingChannel?.let { channel ->
                if (channel.dvr == true) {
                    bitmovinPlayer?.let { player ->
                        val d: Double = -player.maxTimeShift
                        val i = (d * 1000).toInt()

                        val x = (i + (player.timeShift * 1000)).toInt()
                        binding.duration.text =
                            "-" + millisecondsToTimeString(binding.duration, i)
                        binding.seekbar.progress = x
                        binding.seekbar.max = i
                        // At the oldest reachable point backward is hidden; if the controls are
                        // shown but focus is no longer inside them, focus is put back on
                        // play/pause.
                        if (player.timeShift == player.maxTimeShift) {
                            binding.btnBackward.visibility = View.GONE
                            if (binding.bottomControls.visibility == View.VISIBLE) {
                                if (!binding.bottomControls.hasFocus()) {
                                    binding.btnPlayPause.requestFocus();
                                }
                            }
                        } else {
                            binding.btnBackward.visibility = View.VISIBLE
                        }
                        // compareTo(0.0) == 0 tests for exactly live; forward and go-live are then
                        // hidden with the same focus recovery.
                        if (player.timeShift.compareTo(0.0) == 0) {
                            binding.btnForward.visibility = View.GONE
                            binding.btnGoLive.visibility = View.GONE
                            if (binding.bottomControls.visibility == View.VISIBLE) {
                                if (!binding.bottomControls.hasFocus()) {
                                    binding.btnPlayPause.requestFocus();
                                }
                            }
                        } else {
                            binding.btnForward.visibility = View.VISIBLE
                            binding.btnGoLive.visibility = View.VISIBLE
                        }
                    }
                    binding.seekbarLayout.visibility = View.VISIBLE
                } else if (channel.dvr == false) {
                    binding.seekbarLayout.visibility = View.GONE
                    binding.btnBackward.visibility = View.GONE
                    binding.btnForward.visibility = View.GONE
                    if (bitmovinPlayer?.timeShift?.toInt()?.compareTo(0) == 0) {
                        binding.btnGoLive.visibility = View.GONE
                        if (binding.bottomControls.visibility == View.VISIBLE) {
                            if (!binding.bottomControls.hasFocus()) {
                                binding.btnPlayPause.requestFocus();
                            }
                        }
                    } else {
                        binding.btnGoLive.visibility = View.VISIBLE
                    }
                }
            }

            // The play/pause icon and its spoken label follow the player's actual state rather
            // than the last click.
            if (bitmovinPlayer?.isPlaying == true) {
                binding.btnPlayPause.setBackgroundResource(R.drawable.ic_pause)
                binding.btnPlayPause.contentDescription = getString(R.string.pause)
            } else {
                binding.btnPlayPause.setBackgroundResource(R.drawable.ic_play)
                binding.btnPlayPause.contentDescription = getString(R.string.play)
            }
        })
    }

    /**
     * Asynchronous EPG request; EpgCallback receives this activity so it can hand the result back.
     */
    private fun getEpgData() = ApiUtils.requests.getEpg("3").enqueue(EpgCallback(this))

    /**
     * Builds and starts a player for videoUrl and playingChannel, which callers must set first;
     * when switching channels playerDestroy must run before it. Each call creates a new Player,
     * PlayerView, PlaybackEventManager and analytics collector. An empty videoUrl finishes the
     * activity instead.
     */
    fun startLivestream() {
        onLoading()
        if (videoUrl.isEmpty()) {
            finish()
            return
        }

        val playerConfigValue: PlayerConfig

        // For "radyo" channels a still image from thumbnailYoutubeUrl is shown behind the player.
        if (playingChannel?.type == "radyo") {
            binding.radioBackground.visibility = View.VISIBLE
            SupportUtil.loadImage(
                this, playingChannel?.thumbnailYoutubeUrl, binding.radioBackground, "", 0, 0
            )
        } else {
            binding.radioBackground.visibility = View.GONE
        }

        // The player's built-in UI is off because this activity draws its own controls, and
        // autoplay is off so the Ready listener decides when to start.
        val styleConfig = StyleConfig()
        styleConfig.isUiEnabled = false
        val playbackConfig = PlaybackConfig()
        playbackConfig.isAutoplayEnabled = false
        // The isEduChannel extra selects a separate license key here and again for analytics
        // below.
        val isEduChannel = intent.getBooleanExtra("isEduChannel", false)
        if (isEduChannel) {
            playerConfigValue = PlayerConfig(
                getString(R.string.bitmovin_education_player_license_key)
            )
        } else {
            playerConfigValue = PlayerConfig()
        }
        val sourceConfig = SourceConfig(videoUrl, SourceType.Hls)

        val source = Source.create(sourceConfig)

        playerConfigValue.styleConfig = styleConfig
        playerConfigValue.playbackConfig = playbackConfig


        // Metadata and a new streaming session are set up only for non-"radyo" channels; the
        // station code has double quotes stripped, and airing date and time come from five entries
        // of DateUtil.getTodayDateTimeAsArray.
        if (playingChannel?.type != "radyo") {
            playingChannel?.let { channel: Channel ->
                builder.stationTitle(channel.title)
                val programName = findProgram(channel.title)
                builder.uniqueId(programName)
                builder.programId(programName)
                channel.stationCode?.let { stationCode ->
                    builder.stationCode(stationCode.toString().replace("\"", ""))

                }
                builder.length(0)
                builder.publisherName("ExampleMedia")
                builder.mediaType(113)
                val dateTime = DateUtil.getTodayDateTimeAsArray()
                builder.dateOfTvAiring(dateTime[0], dateTime[1], dateTime[2])
                builder.timeOfTvAiring(dateTime[3], dateTime[4])
                builder.classifyAsCompleteEpisode(true)
                contentMetadata = builder.build()
            }
            streamingAnalytics = StreamingAnalytics()
            streamingAnalytics?.createPlaybackSession()
        }

        // The source is loaded and the view created before listeners are attached and the view is
        // added to the layout; the !! on the next lines holds because Player.create has just
        // returned the player.
        bitmovinPlayer = Player.create(
            this,
            playerConfigValue
        )
        bitmovinPlayer?.load(source)
        bitmovinPlayerView = PlayerView(this, bitmovinPlayer)
        playbackEventManager = PlaybackEventManager(this, bitmovinPlayer!!)
        addEventListener()
        binding.playerLayout.addView(bitmovinPlayerView)
        val playerLicenseKey = if( !intent.getBooleanExtra("isEduChannel", false)) {
            R.string.bitmovin_player_license_key
        } else {
            R.string.bitmovin_education_player_license_key
        }
        val analyticsConfig =
            BitmovinAnalyticsConfig(
                resources.getString(R.string.bitmovin_analytics_license_key),
                resources.getString(playerLicenseKey)
            )
        // The analytics user id is the stored user's id when non-empty, otherwise the device id
        // prefixed with "di_", otherwise it is left unset.
        SharedPreferencesUtil.getUser(this)?.user?.id.let { customUserId ->
            if (customUserId != null && customUserId.isNotEmpty()) {
                analyticsConfig.setCustomUserId(customUserId)
            } else {
                val deviceID = DeviceUtil.getDeviceID(this)
                if (deviceID != null && deviceID.isNotEmpty()) {
                    analyticsConfig.setCustomUserId("di_$deviceID")
                }
            }
        }

        // Video id and custom fields come from the channel; customData1 carries the EPG program
        // name, which may be empty.
        playingChannel?.let { channel ->
            analyticsConfig.setVideoId(channel.id.toString())
            analyticsConfig.setCustomData5(channel.title)
            analyticsConfig.setCustomData1(findProgram(channel.title))
            analyticsConfig.setIsLive(true)
        }

        // Attached only once the player exists; playerDestroy detaches it.
        analyticsCollector = BitmovinPlayerCollector(analyticsConfig, this)
        analyticsCollector?.attachPlayer(bitmovinPlayer)

        // DVR channels get the position label filled before the first TimeShifted event arrives.
        playingChannel?.let { channel ->
            if (channel.dvr == true) {
                updatePositionText()
            }
        }
        binding.channelName.text = playingChannel?.title
    }

    /**
     * Last program title found by findProgram; cleared on channel change and read by the Ready
     * listener.
     */
    private var programName = ""

    /**
     * Looks up the current program for a channel title in today's EPG. Only the first entry
     * DateUtil.isToday accepts is searched and titles must match exactly; with no EPG, no entry
     * for today or no match it returns "" and leaves programName untouched, otherwise it also
     * stores the title in programName.
     */
    private fun findProgram(channelName: String): String {
        epgResponse?.let { epgResponse ->
            val epgList = epgResponse.epg.filter { DateUtil.isToday(it.date) }
            var channel: Channel? = null
            if (epgList.isNotEmpty()) {
                val list = epgList[0].tvChannels.filter { it.title == channelName }
                if (list.isNotEmpty()) {
                    channel = list[0]
                }
            }
            if (channel == null) {
                return ""
            } else {
                programName = channel.current.title
                return programName
            }
        }
        return ""
    }

    /**
     * Opens the channel picker for the playing channel; it shows nothing if no channel is playing,
     * the radio list is null, or the edu or livestream list for this screen is null.
     */
    private fun showChannelDialog() {
        playingChannel?.let { channel: Channel ->
            if (App.radioChannels == null) return

            if (intent.getBooleanExtra("isEduChannel", false) == true) {
                if (App.eduChannels == null) return
            } else {
                if (App.livestreamChannels == null) return
            }

            // Built once and reused; each later pick goes through onSelectItem, which rebuilds
            // analytics and calls changeChannel.
            if (dialog == null) {
                dialog = ChannelListDialog(
                    this,
                    channel,
                    intent.getBooleanExtra("isEduChannel", false),
                    object : ChannelListDialog.SelectItemListener {
                        override fun onSelectItem(channel: Channel) {
                            // The old session is ended while playingChannel still points at the
                            // previous channel, so that channel's type decides.
                            if (playingChannel?.type != "radyo") {
                                streamingAnalytics?.notifyEnd()
                            }
                            if (channel != null) {
                                playingChannel = channel
                                // Cleared so the new channel's Ready event does not report the
                                // previous program when its lookup finds nothing.
                                programName = ""
                                videoUrl = channel.url
                                if (playingChannel?.type != "radyo") {
                                    streamingAnalytics = StreamingAnalytics()
                                    streamingAnalytics?.createPlaybackSession()
                                    val builder = ContentMetadata.Builder()
                                    playingChannel?.let { playingChannel ->
                                        builder.stationTitle(playingChannel.title)
                                        val programName = findProgram(playingChannel.title)
                                        builder.uniqueId(programName)
                                        builder.programId(programName)
                                        playingChannel.stationCode?.let { stationCode ->
                                            builder.stationCode(stationCode.toString().replace("\"", ""))

                                        }
                                        builder.length(0)
                                        builder.publisherName("ExampleMedia")
                                        builder.mediaType(113)
                                        val dateTime = DateUtil.getTodayDateTimeAsArray()
                                        builder.dateOfTvAiring(dateTime[0], dateTime[1], dateTime[2])
                                        builder.timeOfTvAiring(dateTime[3], dateTime[4])
                                        builder.classifyAsCompleteEpisode(true)
                                        contentMetadata = builder.build()
                                    }
                                }
                                changeChannel()
                            }
                        }
                        // Closes the picker and returns to the controls with focus on channelList.
                        override fun sendSignal() {
                            dialog?.dismiss()
                            binding.bottomControls.visibility = View.VISIBLE
                            binding.channelList.requestFocus()
                        }
                    })
            }
            dialog?.show()
        }
    }

    /**
     * The duration event for the old channel is sent first, while the old player is still
     * attached, then the player is torn down and rebuilt for the new videoUrl.
     */
    private fun changeChannel() {
        playbackEventManager?.sendFirebasePlaybackDurationEvents(
            PlayerEventTypes.CHANGE_CHANNEL.key,
            bitmovinPlayer?.currentTime ?: 0.0
        )
        playerDestroy()
        startLivestream()
    }

    /**
     * Only key-down events are intercepted; key-up events and keys handleUserInput does not claim
     * go through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && handleUserInput(event.keyCode)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun isControlsVisible(): Boolean = binding.bottomControls.visibility == View.VISIBLE

    /**
     * Returns true when the key was consumed.
     */
    private fun handleUserInput(keycode: Int): Boolean {
        Log.d("TAG", "Keycode" + " $keycode")
        when (keycode) {
            // Stop, fast forward and rewind act only on DVR channels; otherwise the key is passed
            // on.
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                if (playingChannel?.dvr == true) {
                    stopPlayback()
                    return true
                } else {
                    return false
                }

            }
            // With controls shown, centre and enter are left to the focused button. Otherwise
            // playback toggles; from API 26 the method still returns false so default dispatch
            // also sees the key, below that it is consumed.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (isControlsVisible()) return false
                else {
                    togglePlay()
                    return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)   false else true
                }

            }
            KeyEvent.KEYCODE_SPACE -> {
                togglePlay()
                return true

            }
            // Play, pause and play/pause keys all toggle, flipping the current state rather than
            // forcing one.
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                togglePlay()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                togglePlay()
                return true
            }
            KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                togglePlay()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                if (playingChannel?.dvr == true) {
                    seekForward()
                    return true
                } else {
                    return false
                }
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                if (playingChannel?.dvr == true) {
                    seekBackward()
                    return true
                } else {
                    return false
                }
            }
            else -> return false
        }
    }

    /**
     * Pauses and jumps to maxTimeShift, the oldest point of the DVR window; handleUserInput calls
     * it only for DVR channels.
     */
    fun stopPlayback() {
        bitmovinPlayer?.pause()
        playbackEventManager?.sendFirebasePlaybackDurationEvents(
            PlayerEventTypes.STOP_PLAY_BEGINNING.key,
            bitmovinPlayer?.currentTime ?: 0.0
        )
        bitmovinPlayer?.timeShift(bitmovinPlayer?.maxTimeShift!!)
    }

    /**
     * Skips ten seconds toward live, computed from the seek bar values that updateUi last set.
     * Progress 3,000,000 of max 3,600,000 gives -600 + 10 = -590.0 seconds; progress 3,595,000
     * gives 5.0, which is not below zero, so it goes to live at 0.0.
     */
    fun seekForward() {
        bitmovinPlayer?.let { player: Player ->
            playbackEventManager?.sendFirebasePlaybackDurationEvents(
                PlayerEventTypes.FORWARD.key,
                player.currentTime
            )
            value = ((binding.seekbar!!.progress - binding.seekbar!!.max) / 1000.0) + 10.0
            if (value!! < 0.0) {
                player.timeShift(((binding.seekbar!!.progress - binding.seekbar!!.max) / 1000.0) + 10.0)
            } else {
                player.timeShift(0.0)
            }
            updateUi()
        }
    }

    fun seekBackward() {
        bitmovinPlayer?.let { player: Player ->
            playbackEventManager?.sendFirebasePlaybackDurationEvents(
                PlayerEventTypes.BACKWARD.key,
                player.currentTime
            )
            // The same mapping ten seconds further back: progress 3,000,000 of 3,600,000 gives
            // -610.0 seconds.
            player.timeShift(((binding.seekbar!!.progress - binding.seekbar!!.max) / 1000.0) - 10.0)
            updateUi()
        }
    }

    /**
     * Sets the button icon and label at once instead of waiting for updateUi. Only the pause
     * branch reports a duration event; the play branch refreshes the position label.
     */
    fun togglePlay() {
        bitmovinPlayer?.let { player ->
            if (player.isPlaying) {
                player.pause()
                binding.btnPlayPause.setBackgroundResource(R.drawable.ic_play)
                binding.btnPlayPause.contentDescription = getString(R.string.play)
                playbackEventManager?.sendFirebasePlaybackDurationEvents(
                    PlayerEventTypes.PAUSE.key,
                    player.currentTime
                )
            } else {
                binding.btnPlayPause.contentDescription = getString(R.string.pause)
                binding.btnPlayPause.setBackgroundResource(R.drawable.ic_pause)
                player.play()
                updatePositionText()
            }
        }
    }

    /**
     * Each lifecycle callback is forwarded to the PlayerView so it follows the activity.
     */
    override fun onResume() {
        super.onResume()
        bitmovinPlayerView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        bitmovinPlayerView?.onStart()
    }

    /**
     * The BACKGROUND event is sent before the view pauses, and the channel dialog is dismissed so
     * it is not left open.
     */
    override fun onPause() {
        playbackEventManager?.sendFirebasePlaybackDurationEvents(
            PlayerEventTypes.BACKGROUND.key,
            bitmovinPlayer?.currentTime ?: 0.0
        )
        bitmovinPlayerView?.onPause()
        dialog?.dismiss()
        super.onPause()
    }

    override fun onStop() {
        bitmovinPlayerView?.onStop()
        super.onStop()
    }

    /**
     * Sends the DESTROY event while the player is still attached, tears the player down, drops the
     * keep-screen-on flag set in onCreate and ends live period tracking.
     */
    override fun onDestroy() {
        playbackEventManager?.sendFirebasePlaybackDurationEvents(
            PlayerEventTypes.DESTROY.key,
            bitmovinPlayer?.currentTime ?: 0.0
        )
        playerDestroy()
        getWindow()?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        playbackEventManager?.removeLivePeriod()
        super.onDestroy()
    }

    /**
     * Detaches analytics, ends the streaming session for non-"radyo" channels, removes every
     * listener and destroys and removes the view; the player and collector references stay set
     * until startLivestream replaces them.
     */
    internal fun playerDestroy() {
        analyticsCollector?.detachPlayer()
        if (playingChannel?.type != "radyo") {
            streamingAnalytics?.notifyEnd()
        }
        // Listeners are removed by identity, which works because each one is a field holding a
        // single lambda instance.
        removeEventListener()
        bitmovinPlayerView?.onDestroy()
        binding.playerLayout.removeView(bitmovinPlayerView)
    }

    /**
     * Registers the thirteen listener fields; any listener added here must also be removed in
     * removeEventListener or it stays attached to the old player after playerDestroy.
     */
    private fun addEventListener() {
        bitmovinPlayer?.on(onTimeChangedListener)
        bitmovinPlayer?.on(onTimeShiftListener)
        bitmovinPlayer?.on(onTimeShiftedListener)
        bitmovinPlayer?.on(onSourceLoadedListener)
        bitmovinPlayer?.on(onPlayListener)
        bitmovinPlayer?.on(onPlayingListener)
        bitmovinPlayer?.on(onPausedListener)
        bitmovinPlayer?.on(onErrorListener)
        bitmovinPlayer?.on(onStallEndedListener)
        bitmovinPlayer?.on(onStallStartedListener)
        bitmovinPlayer?.on(onReadyListener)
        bitmovinPlayer?.on(onSeekedListener)
        bitmovinPlayer?.on(onPlaybackFinishedListener)
    }

    private fun removeEventListener() {
        bitmovinPlayer?.off(onTimeChangedListener)
        bitmovinPlayer?.off(onTimeShiftListener)
        bitmovinPlayer?.off(onTimeShiftedListener)
        bitmovinPlayer?.off(onSourceLoadedListener)
        bitmovinPlayer?.off(onPlayListener)
        bitmovinPlayer?.off(onPlayingListener)
        bitmovinPlayer?.off(onPausedListener)
        bitmovinPlayer?.off(onErrorListener)
        bitmovinPlayer?.off(onStallEndedListener)
        bitmovinPlayer?.off(onStallStartedListener)
        bitmovinPlayer?.off(onReadyListener)
        bitmovinPlayer?.off(onSeekedListener)
        bitmovinPlayer?.off(onPlaybackFinishedListener)
    }

    /**
     * Brings the spinner above the player and hides any geo error from a previous channel; it does
     * nothing once the activity is finishing.
     */
    fun onLoading() {
        if (!this.isFinishing) {
            binding.geoErrorLayout.geoErrorLayout.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.bringToFront()
        }
    }

    /**
     * Besides hiding the spinner, this closes the channel dialog, so the picker disappears once a
     * newly chosen channel plays or a shift completes.
     */
    fun onLoaded() {
        if (!this.isFinishing) {
            binding.progressBar.visibility = View.GONE
            dialog?.dismiss()
        }
    }

    /**
     * To force talkback to read the updated text
     */
    private fun setTalkback() {
        // Only with TalkBack enabled: any pending run is cancelled, then after talkbackDelay (4000
        // ms) a focus event is sent for whichever view holds focus at that moment, or nothing if
        // none does.
        val isTalkbackEnabled = DeviceUtil.isTalkbackEnabled(binding.root.context)
        if (isTalkbackEnabled == true) {
            taskTalkback?.let { handlerTalkback?.removeCallbacks(it) }
            taskTalkback = Runnable {
                val focusedView = binding.root.findFocus()
                if (focusedView != null) {
                    focusedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
            handlerTalkback?.removeCallbacks(taskTalkback!!)
            handlerTalkback?.postDelayed(taskTalkback!!, talkbackDelay.toLong())
        }
    }

    /**
     * Reports BACK with the current time before the default back handling runs.
     */
    override fun onBackPressed() {
        playbackEventManager?.sendFirebasePlaybackDurationEvents(
            PlayerEventTypes.BACK.key,
            bitmovinPlayer?.currentTime ?: 0.0
        )
        super.onBackPressed()
    }

    /**
     * Stores this process's pid for the restart check in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pid", Process.myPid().toString())
    }

}
