/*
 * Wraps a Bitmovin player in a TV playback screen with its own on-screen controls, episode and
 * season pickers, and a playback speed dialog. It also reports to comScore, Bitmovin Analytics, a
 * Firebase event manager and a heartbeat endpoint. Construction creates and loads the player;
 * setup then inflates the controls, builds the pickers and analytics, and registers the player
 * event listeners. Player time updates flow into updateUi, and the seek bar progress change it
 * makes drives the skip-intro, next-episode and heartbeat checks. The host screen is expected to
 * forward its lifecycle calls, and onDestroy detaches analytics and removes every player listener
 * setup registered.
 */
package com.zaldedex.trttv.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.leanback.widget.ListRowView
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.dialogs.PlaybackSpeedListDialog
import com.zaldedex.trttv.enums.PlayerEventTypes
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.models.SpeedItem
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.network.models.VideoDetailResponse
import com.zaldedex.trttv.ui.adapters.SeasonVodListAdapter
import com.zaldedex.trttv.ui.adapters.VideoEpisodesListAdapter
import com.zaldedex.trttv.utils.DateUtil
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.PlaybackEventManager
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.SupportUtil
import java.util.ArrayList
import java.util.TreeMap
import kotlin.math.abs
import retrofit2.Callback

class PlayerUI(
    context: Context,
    playerConfiguration: PlayerConfig,
    source: Source,
    videoResponse: VideoDetailResponse?,
    private val videoClickedListener: VideoClickedListener,
    retryClickedListener: RetryClickedListener,
    sourcePath: String?
) : RelativeLayout(context) {
    /**
     * Main Player
     * */
    private var playerView: PlayerView? = null
    lateinit var bitmovinPlayer: Player
    /**
     * Playback position in seconds as last read by updateUi; seekForward and seekBackward step
     * from it by 10 seconds instead of reading the player again.
     */
    private var currenPosition: Double = 0.0
    var controlView: View? = null
    var progressBar: View? = null
    var videoResponse: VideoDetailResponse? = null
    private var seekbar: SeekBar? = null
    private var positionView: TextView? = null
    private var durationView: TextView? = null
    private var backward: Button? = null
    private var forward: Button? = null
    private var playButton: Button? = null
    private var episodeList: Button? = null
    private var title: TextView? = null
    private var showName: TextView? = null
    var videoListRowView: ListRowView? = null
    private var seasonListRowView: ListRowView? = null
    private var bottomControls: LinearLayout? = null
    private var allControls: LinearLayout? = null
    private var episodeLayout: LinearLayout? = null
    private var btnDown: ImageView? = null
    private var showInfoLayout: LinearLayout? = null
    private var openSpeedContainerButton: Button? = null

    private var playbackSpeedDialog: PlaybackSpeedListDialog? = null

    /**
     * Player time in seconds captured just before a seek, skip or stop, so the duration event
     * reports where playback was before the jump rather than where it lands.
     */
    private var playbackDurationEndTime: Double? = null

    private var skipIntro: FrameLayout? = null
    private var skipNextControls: FrameLayout? = null
    private var skipText: TextView? = null
    private var playNextEpisode: FrameLayout? = null
    private var nextText: TextView? = null

    /**
     * Set by the Paused listener and cleared by the Play listener, so the event manager's period
     * check runs only when playback resumes after a pause, not on every Play event.
     */
    private var isPaused: Boolean = false

    private var seasonListAdapter: SeasonVodListAdapter? = null
    var episodeListAdapter: VideoEpisodesListAdapter? = null

    /**
     * Season and episode of the loaded video; indexSeason selects the matching season row when the
     * season list is shown.
     */
    private var indexSeason: Int? = null
    private var indexEpisode: Int? = null

    /**
     * True when the video's content category is education; it chooses the Bitmovin player license
     * key and is passed to the season adapter.
     */
    private var isEducation: Boolean = false

    /**
     * Seek bar progress and max are in milliseconds, set by updateUi. Every progress change runs
     * the skip-intro, next-episode and heartbeat checks in whole seconds, including the changes
     * updateUi makes with fromUser false. Only moves made by the user actually seek the player.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Integer division drops the fraction, e.g. 65432 ms gives 65 s.
            val progressSec = progress / 1000
            checkSkipIntro(progressSec)
            checkNextEpisode(progressSec)
            sendHeartbeat(progressSec, "watching")
            if (fromUser) {
                bitmovinPlayer.let {
                    if (!it.isLive) {
                        playbackDurationEndTime = it.currentTime
                        it.seek(progress / 1000.0)
                        sendFirebasePlaybackDurationEvents(PlayerEventTypes.SEEK.key, playbackDurationEndTime)
                    } else {
                        // For live streams the end of the bar is the live edge, so the offset is
                        // negative: with max 600000 and progress 540000 the player time-shifts to
                        // -60 seconds.
                        it.timeShift((progress - seekBar.max) / 1000.0)
                    }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }

    /**
     * Shared click handler; it dispatches by comparing the clicked view with the stored view
     * references.
     */
    private val onClickListener = View.OnClickListener {
        when(it){
            playButton -> {
                togglePlay()
            }
            backward -> {
                seekBackward()
            }
            forward -> {
                seekForward()
            }
            openSpeedContainerButton -> {
                playbackSpeedDialog?.show(bitmovinPlayer.playbackSpeed)
            }
            // Swaps the main controls for the episode picker and re-announces focus for TalkBack.
            episodeList -> {
                episodeLayout?.visibility = View.VISIBLE
                allControls?.visibility = View.GONE
                setTalkback()
            }
            // Returns from the episode picker to the controls and puts focus back on the button
            // that opened it.
            btnDown -> {
                episodeLayout?.visibility = View.GONE
                allControls?.visibility = View.VISIBLE
                bottomControls?.visibility = View.VISIBLE
                episodeList?.requestFocus()
                setTalkback()
            }
            // Jumps to skipTimeEnd, in seconds, and reports SKIP_INTRO with the position before
            // the jump.
            skipIntro -> {
                this@PlayerUI.videoResponse?.video?.apply {
                    playbackDurationEndTime = bitmovinPlayer.currentTime
                    bitmovinPlayer.seek(skipTimeEnd.toDouble())
                    sendFirebasePlaybackDurationEvents(PlayerEventTypes.SKIP_INTRO.key , playbackDurationEndTime)
                }
            }
            // Acts only when the response names a next episode; the host receives that video
            // through videoClickedListener and the controls are hidden.
            playNextEpisode -> {
                this@PlayerUI.videoResponse?.nextEpisode?.let { video ->
                    sendFirebasePlaybackDurationEvents(PlayerEventTypes.NEXT_EPISODE.key , null)
                    videoClickedListener.onVideoClick(video)
                    allControls?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Focused controls animate to full opacity and 115% size over 100 ms, and unfocused ones
     * return to 40% opacity and normal size. Setup gives every control this 40% alpha at start.
     */
    private val onFocusListener = OnFocusChangeListener { v, hasFocus ->
        if(hasFocus) {
            v.animate()
                .alpha(1f)
                .scaleX(1.15f)
                .scaleY(1.15f)
                .setDuration(100)
                .start()
        } else {
            v.animate()
                .alpha(0.4f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(100)
                .start()
        }
    }

    /**
     * Swaps the seek bar thumb drawable to show whether the bar holds D-pad focus.
     */
    private val seekBarOnFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
        if(hasFocus) {
            (v as SeekBar).thumb = resources.getDrawable(R.drawable.ic_seekbar_thumb_focus)
        } else {
            (v as SeekBar).thumb = resources.getDrawable(R.drawable.ic_seekbar_thumb_unfocus)
        }
    }

    /**
     * Fires as playback advances; updateUi refreshes the time labels and seek bar, which in turn
     * triggers the seek bar's progress checks.
     */
    private val onTimeChangedListener = { _: PlayerEvent.TimeChanged ->
        updateUi()
    }

    /**
     * Player Analytics
     * */
    private var streamingAnalytics: StreamingAnalytics? = null
    private var analyticsCollector: BitmovinPlayerCollector? = null
    private var sourcePath: String = ""
    /**
     * Progress in seconds of the last heartbeat sent; sendHeartbeat compares against it to
     * throttle requests.
     */
    private var lastHeartbeatDuration: Int = 0

    private var contentMetadata: ContentMetadata? = null

    /**
     * Firebase Analytics
     * */
    private var playbackEventManager: PlaybackEventManager? = null

    private val onSourceLoadedListener = { _: SourceEvent.Loaded ->
        updateUi()
    }

    /**
     * Source errors are handled by ErrorListener, which receives this view and the retry listener.
     */
    private val onErrorListener = ErrorListener(context, this, retryClickedListener)

    /**
     * On finish the controls are shown again and the FINISH event and live period are closed. A
     * last heartbeat reports the full video duration as finished, still subject to the 20-second
     * throttle in sendHeartbeat.
     */
    private val onPlaybackFinishedListener = { _: PlayerEvent.PlaybackFinished ->
        updateUi()
        controlView?.visibility = View.VISIBLE
        bottomControls?.visibility = View.VISIBLE
        sendFirebasePlaybackDurationEvents(PlayerEventTypes.FINISH.key,null)
        playbackEventManager?.removeLivePeriod()

        this@PlayerUI.videoResponse?.let { sendHeartbeat(it.video.duration.toInt(), "finished") }

        streamingAnalytics?.notifyEnd()
    }

    /**
     * Pause shows the controls with focus on the play button, notifies comScore and the event
     * manager, and marks isPaused for the next Play event.
     */
    private val onPausedListener: (PlayerEvent.Paused) -> Unit = { _: PlayerEvent.Paused ->
        controlView?.visibility = View.VISIBLE
        bottomControls?.visibility = View.VISIBLE
        updateUi()
        streamingAnalytics?.notifyPause()
        playbackEventManager?.removeLivePeriod()
        isPaused = true
        playButton?.requestFocus()
    }

    /**
     * Play hides the bottom controls and clears the play button's focus; after a pause it asks the
     * event manager to check the period again.
     */
    private val onPlayListener = { _: PlayerEvent.Play ->
        bottomControls?.visibility = View.INVISIBLE
        updateUi()

        if (isPaused) {
            playbackEventManager?.checkPeriod()
            isPaused = false
        }
        playButton?.clearFocus()
    }


    /**
     * comScore is told playback started only on the Playing event.
     */
    private val onPlayingListener = { _: PlayerEvent.Playing ->
        streamingAnalytics?.notifyPlay()
    }

    /**
     * Seek start shows the loading indicator; the Seeked listener hides it again and refreshes the
     * UI.
     */
    private val onSeekListener = { _: PlayerEvent.Seek ->
        onLoading()
        streamingAnalytics?.notifySeekStart()
    }

    private val onSeekedListener = { _: PlayerEvent.Seeked ->
        onLoaded()
        updateUi()
    }

    private val onStallEndedListener = { _: PlayerEvent.StallEnded ->
        onLoaded()
        updateUi()
        streamingAnalytics?.notifyBufferStop()
    }

    /**
     * Together with the StallEnded listener above, this forms the start and end pair for the
     * loading indicator and comScore buffering state.
     */
    private val onStallStartedListener = { _: PlayerEvent.StallStarted ->
        onLoading()
        updateUi()
        streamingAnalytics?.notifyBufferStart()
    }
    /**
     * Player Event Listeners
     * */
    private val onReadyListener: (PlayerEvent.Ready) -> Unit = { _: PlayerEvent.Ready ->
        streamingAnalytics?.setMetadata(contentMetadata)
        play()

        // Resume from the position the user last watched
        Handler(Looper.getMainLooper()).post {
            // Posted to the main looper so the resume seek runs after the Ready handling returns;
            // a saved position of 0 means start from the beginning, so no seek is made.
            this@PlayerUI.videoResponse?.video?.userDuration?.also {
                if (it.toDouble() != 0.0)
                    bitmovinPlayer.seek(it.toDouble())
            }
        }

        Handler().postDelayed({
            // One second after Ready, the play event is sent and TalkBack re-announced only if the
            // player is then actually playing.
            if (bitmovinPlayer.isPlaying) {
                playbackEventManager?.sendFirebasePlayEvents(this@PlayerUI.videoResponse,sourcePath)
                setTalkback()
            }
        }, 1000)
    }

    /**
     * The player is created and its source loaded before setup, because setup attaches the
     * analytics collector and event listeners to it. The speed starts from the app-wide choice
     * that the speed dialog last stored.
     */
    init {
        bitmovinPlayer = Player.create(context, playerConfiguration)
        bitmovinPlayer.load(source)
        bitmovinPlayer.playbackSpeed = App.defaultPlayBackSpeed.speedValue!!

        playerView = PlayerView(context, bitmovinPlayer)
        playerView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        playbackEventManager = PlaybackEventManager(context, bitmovinPlayer)
        this.videoResponse = videoResponse
        this.sourcePath = sourcePath ?: ""
        setup()
    }

    private fun setup() {
        // Inflates the controls into this layout and looks each one up by id; every later step
        // depends on these references.
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.video_player_controller, this)
        controlView = findViewById(R.id.controller)
        skipIntro = findViewById(R.id.skip_intro)
        skipText = findViewById(R.id.skipTxt)
        playNextEpisode = findViewById(R.id.next_episode)
        nextText = findViewById(R.id.nextTxt)
        skipNextControls = findViewById(R.id.skip_next_controls)
        playButton = findViewById(R.id.btn_play_pause)
        seekbar = findViewById(R.id.seekbar)
        positionView = findViewById(R.id.current_position)
        durationView = findViewById(R.id.duration)
        backward = findViewById(R.id.btn_backward)
        forward = findViewById(R.id.btn_forward)
        episodeList = findViewById(R.id.btn_episode_list)
        showName = findViewById(R.id.show_name)
        title = findViewById(R.id.title)
        bottomControls = findViewById(R.id.bottom_controls)
        allControls = findViewById(R.id.all_controls)
        videoListRowView = findViewById(R.id.video_list)
        seasonListRowView = findViewById(R.id.season_list)
        episodeLayout = findViewById(R.id.episode_list_layout)
        btnDown = findViewById(R.id.btn_down)
        showInfoLayout = findViewById(R.id.show_info)
        openSpeedContainerButton = findViewById(R.id.btn_play_speed)

        // The speed button's background shows the icon of the current speed; onSelectItem below
        // updates it when the speed changes.
        App.defaultPlayBackSpeed.imageId?.let {
            openSpeedContainerButton?.setBackgroundResource(it)
        }

        videoResponse?.let {
            title?.text = it.video.title
            showName?.text = it.show.title
            isEducation = it.video.contentCategory == "education"
        }

        indexEpisode = videoResponse?.video?.episode
        indexSeason = videoResponse?.video?.season

        seekbar?.let {
            val dp = SupportUtil.convertDpToPixel(context, 18)
            it.setPadding(dp,0, SupportUtil.convertDpToPixel(context, 18),0)
        }
        videoListRowView?.gridView?.setItemSpacing(0)
        videoListRowView?.gridView?.setPadding(SupportUtil.convertDpToPixel(context, 48),0,0,0)
        seasonListRowView?.gridView?.setItemSpacing(0)
        seasonListRowView?.gridView?.setPadding(SupportUtil.convertDpToPixel(context, 48),0,0,0)

        seekbar?.setOnSeekBarChangeListener(seekBarChangeListener)
        seekbar?.onFocusChangeListener = seekBarOnFocusChangeListener
        playButton?.onFocusChangeListener = onFocusListener
        backward?.onFocusChangeListener = onFocusListener
        forward?.onFocusChangeListener = onFocusListener
        episodeList?.onFocusChangeListener = onFocusListener
        btnDown?.onFocusChangeListener = onFocusListener
        openSpeedContainerButton?.onFocusChangeListener = onFocusListener

        playButton?.alpha = 0.4f
        backward?.alpha = 0.4f
        forward?.alpha = 0.4f
        episodeList?.alpha = 0.4f
        btnDown?.alpha = 0.4f
        openSpeedContainerButton?.alpha = 0.4f

        // Speed dialog callbacks: a selection sets the player speed and stores it on App so later
        // players start at it, and sendSignal closes the dialog and returns focus to the speed
        // button.
        val speedSelectListener = object : PlaybackSpeedListDialog.SelectItemListener{
            override fun sendSignal() {
                playbackSpeedDialog?.dismiss()
                controlView?.clearFocus()
                openSpeedContainerButton?.requestFocus()
            }

            override fun onFocus() {
            }

            override fun onSelectItem(speed: SpeedItem) {
                App.defaultPlayBackSpeed = speed

                bitmovinPlayer.playbackSpeed = speed.speedValue!!

                speed.imageId?.let {
                    openSpeedContainerButton?.setBackgroundResource(it)
                }
            }

        }

        // The cast requires the hosting context to be an Activity.
        playbackSpeedDialog = PlaybackSpeedListDialog(context as Activity,speedSelectListener)

        // Episode pickers are built only when the response lists videos. With a single video the
        // episode button is hidden; with two or more the videos are grouped by season.
        val showItems = videoResponse?.videos

        showItems?.contents?.apply {
            if (this@apply.isNotEmpty()) {
                if (this@apply.size < 2) {
                    episodeList?.visibility = View.GONE
                } else {
                    // Group the episodes by season, ordered by season number
                    val videoMap = TreeMap<Int, ArrayList<Video>>()
                    // A TreeMap keeps seasons sorted, so firstKey is the lowest season number;
                    // e.g. videos from seasons 2, 1, 2 give {1: [..], 2: [.., ..]}, each list
                    // keeping input order.
                    for (video in this@apply) {
                        if (!videoMap.containsKey(video.season)) {
                            with(ArrayList<Video>()) {
                                add(video)
                                videoMap[video.season] = this
                            }
                        } else {
                            videoMap[video.season]?.add(video)
                        }
                    }

                    // The episode row starts with the lowest season's episodes. Clicking one
                    // reports CHANGE_EPISODE, closes the picker and hands the video to the host;
                    // moving focus up refreshes the season row.
                    episodeListAdapter = videoMap[videoMap.firstKey()]?.let { VideoEpisodesListAdapter(it, object : VideoEpisodesListAdapter.VideoClickedListener {
                        override fun onClick(video: Video) {
                            sendFirebasePlaybackDurationEvents(PlayerEventTypes.CHANGE_EPISODE.key,null)
                            episodeLayout?.visibility = View.GONE
                            videoClickedListener.onVideoClick(video)
                        }
                        override fun onFocus() {

                        }

                        override fun onUpFocus() {
                            seasonListAdapter?.notifyDataSetChanged()
                        }

                    }) }

                    // Position of the current video within its season's list, found by matching
                    // episode and season in the full list. It is -1 when no matching video is
                    // found and null when the season has no entry in the map.
                    val episodeIndex = videoMap[videoResponse?.video?.season]
                        ?.indexOf(videoResponse?.video?.episode?.let { this@apply.find { v -> v.episode == it && v.season == videoResponse?.video?.season } })

                    videoListRowView?.gridView?.adapter = episodeListAdapter

                    // The season row appears only with two or more seasons. When the video has a
                    // season, the row selects that season's position among the sorted keys; e.g.
                    // keys [1, 2, 3] and season 2 give position 1.
                    if (videoMap.size < 2) {
                        seasonListRowView?.visibility = View.GONE
                    } else {
                        val episodeFocusListener=  SeasonFocusListener(videoMap,this@PlayerUI,episodeIndex)

                        seasonListAdapter = SeasonVodListAdapter(isEducation,videoMap,episodeFocusListener)
                        seasonListRowView?.gridView?.adapter = seasonListAdapter

                        if (indexSeason != null) {
                            seasonListRowView?.gridView?.setSelectedPosition(videoMap.keys.indexOf(indexSeason))
                            seasonListRowView?.setVerticalScrollbarPosition(videoMap.keys.indexOf(indexSeason))
                        }
                    }
                }
            }
        }

        playButton?.setOnClickListener(onClickListener)
        backward?.setOnClickListener(onClickListener)
        forward?.setOnClickListener(onClickListener)
        episodeList?.setOnClickListener(onClickListener)
        btnDown?.setOnClickListener(onClickListener)
        skipIntro?.setOnClickListener(onClickListener)
        playNextEpisode?.setOnClickListener(onClickListener)
        openSpeedContainerButton?.setOnClickListener(onClickListener)

        // Bottom controls start hidden; the Pause listener shows them and the Play listener hides
        // them.
        bottomControls?.visibility = View.INVISIBLE

        // Skip intro and next episode share the same focused and unfocused backgrounds, with text
        // turning black on focus and white otherwise.
        skipIntro?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                skipIntro?.background = resources.getDrawable(R.drawable.btn_skip_intro_focus)
                skipText?.setTextColor(resources.getColor(R.color.black))
            } else {
                skipIntro?.background = resources.getDrawable(R.drawable.btn_skip_intro_unfocus)
                skipText?.setTextColor(resources.getColor(R.color.white))
            }

        }

        playNextEpisode?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                playNextEpisode?.background = resources.getDrawable(R.drawable.btn_skip_intro_focus)
                nextText?.setTextColor(resources.getColor(R.color.black))
            } else {
                playNextEpisode?.background = resources.getDrawable(R.drawable.btn_skip_intro_unfocus)
                nextText?.setTextColor(resources.getColor(R.color.white))
            }

        }

        // The comScore session is created here; its metadata is built below but only applied in
        // the Ready listener.
        streamingAnalytics = StreamingAnalytics()
        streamingAnalytics?.createPlaybackSession()

        // Create meta data
        val builder = ContentMetadata.Builder()
        
        // Create a BitmovinAnalyticsConfig object used to initialize the Bitmovin Analytics SDK
        val bitmovinLicense = if (isEducation) { context.resources.getString(R.string.bitmovin_education_player_license_key) } else { context.resources.getString(R.string.bitmovin_player_license_key) }
        // Analytics config pairs the analytics key with the player key chosen by isEducation.
        val config =  BitmovinAnalyticsConfig(context.resources.getString(R.string.bitmovin_analytics_license_key),bitmovinLicense)

        val userId = SharedPreferencesUtil.getUser(context)?.user?.id

        // The analytics user id is the signed-in user's id. Without one it falls back to the
        // device id prefixed with di_, and it stays unset when neither exists.
        if(userId.isNullOrEmpty()) {
            val deviceID = DeviceUtil.getDeviceID(context)
            if(!deviceID.isNullOrEmpty()) {
                config.setCustomUserId("di_$deviceID")
            }
        } else {
            config.setCustomUserId(userId)
        }


        // Each video field goes to both the Bitmovin config and the comScore metadata builder;
        // without a response neither receives any video fields.
        videoResponse?.let {
            val video = it.video
            val show = it.show

            config.setVideoId(video.id)
            builder.uniqueId(video.kantarId)

            config.setTitle(video.title)
            builder.episodeTitle(video.title)

            config.setCustomData1(video.showTitle)
            builder.programTitle(video.showTitle)

            config.setCustomData2(video.season.toString())
            builder.episodeSeasonNumber(video.season.toString())

            config.setCustomData3(video.episode.toString())
            builder.episodeNumber(video.episode.toString())

            // comScore length is in milliseconds, e.g. a 2700.5 s video gives 2700500.
            builder.length((video.duration * 1000).toLong())

            // The first three entries of the parsed publish date go to the airing date and the
            // next two to the airing time.
            val dateTime = DateUtil.getDateTimeAsArray(video.publishedDate)
            builder.dateOfTvAiring(dateTime[0],dateTime[1],dateTime[2])

            builder.timeOfTvAiring(dateTime[3],dateTime[4])

            show.genres?.apply {
                if (this.isNotEmpty()) {
                    // The first genre after sorting with GenreComparator becomes the comScore
                    // genre, while custom data 4 joins the genres in their original order, e.g. A,
                    // B, C give A,B,C.
                    val sortedList = this.sortedWith(GenreComparator())
                    builder.genreName(sortedList[0].value)

                    // All genres as a comma separated list
                    var genres = this[0].value
                    if (this.size > 1) {
                        for (i in 1 until size) {
                            genres += ",${this[i].value}"
                        }
                    }
                    config.setCustomData4(genres)
                }
            }

            config.setCustomData5(show.categoryName)

            builder.programId(show.kantarId)

            builder.stationCode("427")
            builder.publisherName("ExampleBroadcaster")
            builder.mediaType(112)
            builder.classifyAsCompleteEpisode(true)
        }

        // Built even without a response, so the Ready listener always has metadata to set.
        contentMetadata = builder.build()

        // Hook up the collector with the player
        analyticsCollector = BitmovinPlayerCollector(config,context)
        // detachPlayer in destroy reverses this attach.
        analyticsCollector?.attachPlayer(bitmovinPlayer)


        // Index 0 puts the video surface first in child order, so the inflated controls draw above
        // it.
        addView(playerView, 0)
        // Listeners are registered only after the views and analytics they use exist.
        addPlayerListener()
        updateUi()

        showInfoLayout?.accessibilityDelegate = ShowInfoAccessibilityDelegate()
    }

    /**
     * Moves an externally created loading indicator into this layout, centred and 64 dp square.
     * The view must currently have a ViewGroup parent. addView converts its layout params to
     * RelativeLayout ones, which the cast relies on; onLoading and onLoaded then toggle it.
     */
    fun addProgressBar(progressbar: View) {
        val parent = progressbar.parent as ViewGroup
        parent.removeView(progressbar)
        addView(progressbar)
        val layoutParams = progressbar.layoutParams as LayoutParams
        // -1 is the value RelativeLayout uses for TRUE, which turns centring on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        layoutParams.width = SupportUtil.convertDpToPixel(context, 64)
        layoutParams.height = SupportUtil.convertDpToPixel(context, 64)
        progressbar.layoutParams = layoutParams
        progressBar = progressbar
    }

    /**
     * Queued on the seek bar's UI thread. Player times in seconds become integer milliseconds,
     * e.g. 12.345 s gives 12345.
     */
    private fun updateUi() {
        seekbar?.post {
            bitmovinPlayer.let {
                val currentTime = (it.currentTime * 1000).toInt()
                val duration = (it.duration * 1000).toInt()
                currenPosition = it.currentTime
                positionView?.text = millisecondsToTimeString(positionView, currentTime)
                durationView?.text = millisecondsToTimeString(durationView, duration)
                // Setting progress here also fires the seek bar listener with fromUser false.
                seekbar?.progress = currentTime
                seekbar?.max = duration
                // The play button shows the action it will perform: pause while playing, play
                // otherwise.
                if (it.isPlaying) {
                    playButton?.setBackgroundResource(R.drawable.ic_pause)
                    playButton?.contentDescription = context.getString(R.string.pause)
                } else {
                    playButton?.setBackgroundResource(R.drawable.ic_play)
                    playButton?.contentDescription = context.getString(R.string.play)
                }
            }

        }


    }

    /**
     * Splits milliseconds into hours, minutes and seconds, with hours taken modulo 24; e.g.
     * 3725000 gives 01:02:05 and 125000 gives 02:05, since the hours field is dropped when zero.
     * It also writes a spoken hour, minute and second form into the view's content description for
     * TalkBack.
     */
    private fun millisecondsToTimeString(
        textView: TextView?,
        milliseconds: Int
    ): String {

        val mSec = milliseconds / 1000 % 60
        val min = milliseconds / (1000 * 60) % 60
        val hour = milliseconds / (1000 * 60 * 60) % 24

        textView?.contentDescription = "$hour saat $min dakika $mSec saniye"
        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, min, mSec)
        } else {
            String.format("%02d:%02d", min, mSec)
        }
    }

    /**
     * Shows the skip-intro button only strictly between skipTimeStart and skipTimeEnd; e.g. with
     * 30 and 90 it appears from 31 to 89 s. It takes focus only when the controller is visible and
     * hides outside the window.
     */
    private fun checkSkipIntro(progress: Int) {
        if (videoResponse?.video == null) return

        // A skipTimeEnd of 0 disables the skip-intro window for the video.
        if (videoResponse?.video?.skipTimeEnd == null || videoResponse?.video?.skipTimeEnd != 0) {
           videoResponse?.video?.apply {
                val visible = (progress > skipTimeStart) &&
                        (progress < skipTimeEnd)
                if (visible) {
                    if (skipIntro?.visibility != View.VISIBLE && controlView?.visibility == View.VISIBLE) {
                        skipNextControls?.visibility = VISIBLE
                        skipIntro?.visibility = VISIBLE
                        skipIntro?.requestFocus()
                    } else if (skipIntro?.visibility != View.VISIBLE) {
                        skipIntro?.clearFocus()
                    }
                } else {
                    skipIntro?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Requires a next episode. The threshold is creditsTimeStart, or two minutes before the end
     * when that is null or 0; e.g. a 2700 s video without credits gives 2580 s. A non-positive
     * threshold, as for a video under two minutes, never shows the button.
     */
    private fun checkNextEpisode(progress: Int) {
        if (videoResponse?.video == null) return
        if (videoResponse?.nextEpisode == null) return
        // Offer the next episode from the credits start, or two minutes before the end
        val creditsTime = when {
            videoResponse?.video?.creditsTimeStart == null -> bitmovinPlayer.duration - 120
            videoResponse?.video?.creditsTimeStart == 0 -> bitmovinPlayer.duration - 120
            else -> videoResponse?.video?.creditsTimeStart!!
                .toDouble()
        }
        val visible = (progress >= creditsTime
                ) &&
                (creditsTime > 0)

        if (visible) {
            // The button becomes visible and takes focus only while the controller is shown; in
            // every other case its focus is cleared.
            if (playNextEpisode?.visibility != View.VISIBLE && controlView?.visibility == View.VISIBLE) {
                skipNextControls?.visibility = VISIBLE
                playNextEpisode?.visibility = VISIBLE
                playNextEpisode?.requestFocus()
            } else {
                playNextEpisode?.clearFocus()
            }
        } else {
            playNextEpisode?.visibility = View.GONE
        }
    }

    /**
     * Requires a signed-in user and non-zero progress. It sends only when progress differs from
     * the last sent value by 20 s or more in either direction; e.g. after 40 it skips 55, but
     * sends at 60 or after a seek back to 20.
     */
    private fun sendHeartbeat(progress: Int,status:String) {
        if (App.user == null) return
        if (progress == 0) return

        // Report at most once every 20 seconds of progress
        if (abs(progress - lastHeartbeatDuration) < 20) {
            return
        }

        videoResponse?.let {
            // The response goes to HeartbeatCallback; lastHeartbeatDuration is updated when the
            // request is queued, not when it succeeds.
            val request = ApiUtils.getRequests().heartbeat(App.user!!.token!!, it.video.id, progress.toString(), status)
            request.enqueue(HeartbeatCallback(context) as  Callback<Boolean>)
            lastHeartbeatDuration = progress
        }
    }

    /**
     * play and pause call the player only when its state differs from the one requested.
     */
    fun play() {
        if (!bitmovinPlayer.isPlaying) {
            bitmovinPlayer.play()
        }
    }

    fun pause() {
        if (bitmovinPlayer.isPlaying) {
            bitmovinPlayer.pause()
        }
    }

    /**
     * Reflects the bottom controls only, which the Pause listener shows and the Play listener
     * hides.
     */
    val isControlsVisible: Boolean get() {
        return bottomControls?.visibility == View.VISIBLE
    }

    val isSkipOrNextVisible: Boolean get() {
        return skipIntro?.visibility == View.VISIBLE || playNextEpisode?.visibility == View.VISIBLE
    }

    /**
     * Key-press counterpart of the click handler for the overlay buttons. It acts on whichever of
     * skip intro or next episode is both visible and focused, and skip intro is checked first.
     */
    fun skipOrNextClicked() {
        if (skipIntro?.visibility == VISIBLE && skipIntro?.isFocused == true) {
            videoResponse?.video?.apply {
                playbackDurationEndTime = bitmovinPlayer.currentTime
                bitmovinPlayer.seek(skipTimeEnd.toDouble())
                sendFirebasePlaybackDurationEvents(PlayerEventTypes.SKIP_INTRO.key, playbackDurationEndTime)
            }
        } else if (playNextEpisode?.visibility == VISIBLE && playNextEpisode?.isFocused == true) {
            videoResponse?.nextEpisode?.let { video ->
                sendFirebasePlaybackDurationEvents(PlayerEventTypes.NEXT_EPISODE.key , null)
                videoClickedListener.onVideoClick(video)
                allControls?.visibility = View.GONE
            }
        }
    }


    /**
     * Releases analytics and player listeners; it is reached through onDestroy after the player
     * view is destroyed.
     */
    private fun destroy() {
        analyticsCollector?.detachPlayer()
        removePlayerListener()
        playbackEventManager?.removeLivePeriod()
        streamingAnalytics?.notifyEnd()
    }

    fun onStart() {
        playerView?.onStart()
    }

    /**
     * Only pausing reports an event here (PAUSE). The content description is set at once, ahead of
     * the refresh updateUi makes.
     */
    fun togglePlay() {
        if (bitmovinPlayer.isPlaying) {
            bitmovinPlayer.pause()
            playButton?.contentDescription = context.getString(R.string.play)
            sendFirebasePlaybackDurationEvents(PlayerEventTypes.PAUSE.key , null)
        } else {
            bitmovinPlayer.play()
            playButton?.contentDescription = context.getString(R.string.pause)
        }
    }

    fun onResume() {
        playerView?.onResume()
    }

    fun onPause() {
        playerView?.onPause()
        playbackSpeedDialog?.dismiss()
    }

    fun onStop() {
        playerView?.onStop()
    }

    /**
     * Pauses and rewinds to the start, reporting the time it left off.
     */
    fun stopPlayback() {
        playbackDurationEndTime = bitmovinPlayer.currentTime
        bitmovinPlayer.pause()
        bitmovinPlayer.seek(0.0)
        sendFirebasePlaybackDurationEvents(PlayerEventTypes.STOP_PLAY_BEGINNING.key , playbackDurationEndTime)
    }

    /**
     * Steps 10 s from the position updateUi last recorded, clamped to the duration; e.g. 2695 in a
     * 2700 s video goes to 2700.
     */
    fun seekForward() {
        if (currenPosition + 10.0 > bitmovinPlayer.duration) {
            currenPosition = bitmovinPlayer.duration
        } else {
            currenPosition += 10
        }
        playbackDurationEndTime = bitmovinPlayer.currentTime
        bitmovinPlayer.seek(currenPosition)
        sendFirebasePlaybackDurationEvents(PlayerEventTypes.FORWARD.key , playbackDurationEndTime)
    }

    /**
     * Goes to 0 when the player is under 10 s in; otherwise it steps 10 s back from the recorded
     * position.
     */
    fun seekBackward() {
        if (bitmovinPlayer.currentTime < 10.0) {
            currenPosition = 0.0
        } else {
            currenPosition -= 10.0
        }
        playbackDurationEndTime = bitmovinPlayer.currentTime
        bitmovinPlayer.seek(currenPosition)
        sendFirebasePlaybackDurationEvents(PlayerEventTypes.BACKWARD.key , playbackDurationEndTime)
    }

    fun onDestroy() {
        playerView?.onDestroy()
        destroy()
    }

    /**
     * Each listener is a stored property, so removePlayerListener can pass the same instances to
     * off.
     */
    private fun addPlayerListener() {
        bitmovinPlayer.on(PlayerEvent.TimeChanged::class,onTimeChangedListener)
        bitmovinPlayer.on(SourceEvent.Loaded::class, onSourceLoadedListener)
        bitmovinPlayer.on(PlayerEvent.Play::class,onPlayListener)
        bitmovinPlayer.on(PlayerEvent.Paused::class, onPausedListener)
        bitmovinPlayer.on(SourceEvent.Error::class, onErrorListener)
        bitmovinPlayer.on(PlayerEvent.StallStarted::class, onStallStartedListener)
        bitmovinPlayer.on(PlayerEvent.StallEnded::class, onStallEndedListener)
        bitmovinPlayer.on(PlayerEvent.Ready::class, onReadyListener)
        bitmovinPlayer.on(PlayerEvent.Seeked::class, onSeekedListener)
        bitmovinPlayer.on(PlayerEvent.Seek::class, onSeekListener)
        bitmovinPlayer.on(PlayerEvent.PlaybackFinished::class, onPlaybackFinishedListener)
        bitmovinPlayer.on(PlayerEvent.Playing::class, onPlayingListener)
    }

    private fun removePlayerListener() {
        bitmovinPlayer.off(onTimeChangedListener)
        bitmovinPlayer.off(onSourceLoadedListener)
        bitmovinPlayer.off(onPlayListener)
        bitmovinPlayer.off(onPausedListener)
        bitmovinPlayer.off(onErrorListener)
        bitmovinPlayer.off(onStallStartedListener)
        bitmovinPlayer.off(onStallEndedListener)
        bitmovinPlayer.off(onReadyListener)
        bitmovinPlayer.off(onSeekListener)
        bitmovinPlayer.off(onSeekedListener)
        bitmovinPlayer.off(onPlaybackFinishedListener)
        bitmovinPlayer.off(onPlayingListener)

    }

    /**
     * Firebase Analytics
     * */
    fun sendFirebasePlaybackDurationEvents(trigger: String, endTime: Double?) {
        // A null endTime stands for now, so the player's current time is reported.
        if (playbackEventManager != null) {
            var time: Double = endTime ?: bitmovinPlayer.currentTime
            playbackEventManager!!.sendFirebasePlaybackDurationEvents(trigger, time)
        }
    }

    /**
     * Toggles the indicator given to addProgressBar; nothing happens before one is added.
     */
    fun onLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    fun onLoaded() {
        progressBar?.visibility = View.INVISIBLE
    }

    /**
     * Delay in milliseconds before the focused control is re-announced.
     */
    private val talkbackDelay = 4000
    private var task: Runnable? = null

    // Re-announces the focused control to TalkBack after a delay
    private fun setTalkback() {
        // Runs only with TalkBack on. Any pending announcement is cancelled and a new one is
        // posted 4 s later, so rapid calls yield a single announcement for whichever control
        // inside the controller then holds focus.
        val isTalkbackEnabled: Boolean? = DeviceUtil.isTalkbackEnabled(context)
        if (isTalkbackEnabled != null && isTalkbackEnabled) {
            task?.let { handler?.removeCallbacks(it) }
            task = Runnable {
                val focused = controlView?.findFocus()
                focused?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            val handler = handler
            task.also { handler.removeCallbacks(it) }
            task.also { handler.postDelayed(it, talkbackDelay.toLong()) }
        }

    }

    /**
     * Passed to ErrorListener for source error handling.
     */
    interface RetryClickedListener {
        fun onRetryClick()
        fun onBackPress()
    }

    /**
     * Receives the video to play when the user picks an episode or the next episode.
     */
    interface VideoClickedListener {
        fun onVideoClick(video: Video)
    }
}
