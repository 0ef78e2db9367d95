/*
 * Sends play and watch-time analytics for one Player. A play call sends a "play" event. While the
 * player is playing, a Handler then reruns a check every 10 seconds that saves the current watch
 * span to SharedPreferences. On-demand playback measures the span in player seconds from
 * contentTimeStart, and live playback measures it by wall-clock dates from contentDateStart. If
 * the app ends without a final event, the next play call sends the saved span as playback_duration
 * with trigger OTHER. sendFirebasePlaybackDurationEvents sends the span directly and clears the
 * saved copy.
 */
package com.zaldedex.trttv.utils

import android.content.Context
import android.os.Handler

import com.bitmovin.player.api.Player
import com.zaldedex.trttv.enums.PlayerEventTypes
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.VideoDetailResponse

import java.util.Date

class PlaybackEventManager(private val context: Context, private val player: Player) {

    /**
     * Shared by every method. A play call clears and refills it, and later period and duration
     * calls add timing keys, so each duration event repeats the play attributes.
     */
    private var eventMap: HashMap<String, Any>
    private var isDvr = false
    private var contentDateStart: Date // date time
    private var contentDateEnd: Date // date time
    /**
     * On-demand span start in player seconds. It is seeded from the video's userDuration, or 0,
     * and moves forward after each sent duration event.
     */
    private var contentTimeStart = 0 // seconds
    /**
     * Set only by a BACKGROUND or BACK trigger and never reset, so every later duration call on
     * this instance returns at once.
     */
    private var isSend = false

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the instance must
     * be built on a thread that has one, such as the main thread.
     */
    private val handler: Handler = Handler()
    /**
     * Chooses the clock from player.isLive at run time, not from which play overload was called.
     */
    private val runnable = Runnable {
        if (player.isLive) updatePeriodDate()
        else updatePeriodTime()
    }
    /**
     * Marks that a live span start is recorded. removeLivePeriod clears it so the next checkPeriod
     * starts a new span, and in the live branch it gates duration events that are not PAUSE.
     */
    private var isPlayingTimeForLive = false

    init {
        eventMap = HashMap()
        contentDateStart = DateUtil.getDate()
        contentDateEnd = DateUtil.getDate()
    }

    fun sendFirebasePlayEvents(videoResponse: VideoDetailResponse?, sourcePath: String?) {
        eventMap.clear()

        if (videoResponse?.video != null) {
            eventMap["object_id"] = videoResponse.video.id
            eventMap["object_path"] = videoResponse.video.path
            eventMap["object_name"] = videoResponse.video.title
            eventMap["object_show_name"] = videoResponse.video.showTitle
            eventMap["object_season_number"] = videoResponse.video.season
            eventMap["object_episode_number"] = videoResponse.video.episode
            eventMap["object_published_date"] = videoResponse.video.publishedDate
        }
        if (videoResponse?.show != null) {
            eventMap["object_category"] = videoResponse.show.categoryName
            // Only the first genre's value is reported.
            videoResponse.show.genres?.let {
                if(it.isNotEmpty())
                    eventMap["object_genre"] = it.get(0).value
            }

            videoResponse.show.channelTitle?.let {
                if (it.isNotEmpty())
                    eventMap["object_channel"] = videoResponse.show.channelTitle
            }
            eventMap["object_show_id"] = videoResponse.show.id

            videoResponse.show.categoryKey?.let {
                eventMap["object_categoryKey"] = videoResponse.show.categoryKey
            }
        }
        if (sourcePath != null) {
            eventMap["event_location_name"] = sourcePath
        }
        // The player's hash code serves as the session id, so every event for this Player instance
        // shares the same id.
        eventMap["player_session_id"] = player.hashCode().toString()
        eventMap["is_Live"] = player.isLive

        FAUtils.event("play", eventMap)

        //last video playback_duration, exam: play Video A -> Video B (Video A finish) -> Video B (application close)
        val oldEvents = SharedPreferencesUtil.getPlayEvents(context)
        if (oldEvents != null) {
            if (oldEvents.isNotEmpty()) {
                oldEvents["trigger"] = PlayerEventTypes.OTHER.key
                FAUtils.event("playback_duration", oldEvents)
                // Removing the saved map means a leftover span is reported only once.
                SharedPreferencesUtil.removePlayEvents(context)
            }
        }

        // device_id is added after "play" is sent, so it appears only in the later
        // playback_duration events.
        eventMap["device_id"] = DeviceUtil.getDeviceID(context)





        // Like device_id, object_duration goes only into later events. The span resumes at
        // userDuration, so a video resumed at 120 counts from 120 rather than 0.
        if (videoResponse?.video != null) {
            eventMap["object_duration"] = videoResponse.video.duration.toInt()
            contentTimeStart = videoResponse.video.userDuration?.toInt() ?: 0
        }

        checkPeriod()
    }

    /**
     * Live play event. is_Live is always true here, and isDvr keeps its previous value when
     * channel is null.
     */
    fun sendFirebasePlayEvents(channel: Channel?, program: String?, sourcePath: String?) {
        eventMap.clear()

        if (channel != null) {
            eventMap["object_id"] = channel.id
            eventMap["object_path"] = channel.path
            eventMap["object_name"] = channel.title
            isDvr = channel.dvr ?: false
        }
        if (sourcePath != null) {
            eventMap["event_location_name"] = sourcePath
        }
        eventMap["player_session_id"] = player.hashCode().toString()
        eventMap["is_Live"] = true

        if (program != null) {
            eventMap["object_show_name"] = program
        }

        // Setting this flag before checkPeriod stops checkPeriod from overwriting the start date
        // set below.
        isPlayingTimeForLive = true
        FAUtils.event("play", eventMap)

        //last video playback_duration, exam: play Video A -> Video B (Video A finish) -> Video B (application close)
        val oldEvents = SharedPreferencesUtil.getPlayEvents(context)
        if (oldEvents != null) {
            if (oldEvents.isNotEmpty()) {
                oldEvents["trigger"] = PlayerEventTypes.OTHER.key
                FAUtils.event("playback_duration", oldEvents)
                SharedPreferencesUtil.removePlayEvents(context)
            }
        }

        eventMap["device_id"] = DeviceUtil.getDeviceID(context)

        contentDateStart = DateUtil.getDate()
        contentDateEnd = contentDateStart



        checkPeriod()
    }

    /**
     * Records the live start time once per span, then posts a single run after 10000 ms, but only
     * while the player is playing. The update methods call back here, so the checks repeat until
     * playback stops or removeLivePeriod runs.
     */
    fun checkPeriod() {
        if (!isPlayingTimeForLive) {
            contentDateStart = DateUtil.getDate()
            isPlayingTimeForLive = true
        }

        if (player.isPlaying)
            handler.postDelayed(runnable, 10000L)
    }

    fun removeLivePeriod() {
        // Drops every pending run of the runnable, which ends the 10-second loop.
        handler.removeCallbacks(runnable)
        isPlayingTimeForLive = false
    }



    fun updatePeriodTime() {
        // Under 10 seconds watched, this saves nothing and only schedules the next check. For
        // example, start 120 and current time 125 give 5.
        if (player.currentTime.toInt() - contentTimeStart < 10) {
            checkPeriod()
            return
        }

        // With a start of 120 and a current time of 185, this saves start 120, end 185 and
        // duration 65.
        eventMap["contenttime_start"] = contentTimeStart
        eventMap["contenttime_end"] = player.currentTime.toInt()
        eventMap["playback_duration"] = player.currentTime.toInt() - contentTimeStart
        eventMap["date_time"] = DateUtil.getFormattedDateForClass()
        eventMap["is_muted"] = player.isMuted

        SharedPreferencesUtil.setPlayEvents(context, eventMap)

        checkPeriod()
    }

    fun updatePeriodDate() {
        contentDateEnd = DateUtil.getDate()

        // Unlike updatePeriodTime, a difference under 10 returns without scheduling another check.
        if (DateUtil.getDifferenceDate(contentDateStart, contentDateEnd) < 10)
            return

        eventMap["contenttime_start"] = DateUtil.getFormattedDateForClass(contentDateStart)
        eventMap["contenttime_end"] = DateUtil.getFormattedDateForClass(contentDateEnd)
        eventMap["playback_duration"] = DateUtil.getDifferenceDate(contentDateStart, contentDateEnd).toInt()
        eventMap["is_muted"] = player.isMuted

        SharedPreferencesUtil.setPlayEvents(context, eventMap)

        checkPeriod()
    }

    /**
     * A negative progress is ignored, as is any call after isSend has been set.
     */
    fun sendFirebasePlaybackDurationEvents(trigger: String, progress: Double) {
        if (isSend) return

        if (progress < 0) return

        if (trigger == PlayerEventTypes.BACKGROUND.key ||
            trigger == PlayerEventTypes.BACK.key) {
            isSend = true
        }

        if (player.isLive) {

            contentDateEnd = DateUtil.getDate()

            eventMap["contenttime_start"] = DateUtil.getFormattedDateForClass(contentDateStart)
            eventMap["contenttime_end"] = DateUtil.getFormattedDateForClass(contentDateEnd)
            eventMap["playback_duration"] = DateUtil.getDifferenceDate(contentDateStart, contentDateEnd).toInt()
            // time_shift is sent only for DVR channels.
            if (isDvr)
                eventMap["time_shift"] = player.timeShift
            eventMap["is_muted"] = player.isMuted
            eventMap["trigger"] = trigger

            // send only if some time was watched
            if (DateUtil.getDifferenceDate(contentDateStart, contentDateEnd) > 0) {
                // PAUSE always sends. Other triggers send only while a live span is active, so
                // nothing is sent after removeLivePeriod.
                if(trigger ==PlayerEventTypes.PAUSE.key){
                    FAUtils.event("playback_duration", eventMap)
                }else{
                    if(isPlayingTimeForLive){
                        FAUtils.event("playback_duration", eventMap)
                    }
                }
            }

            // The next live span starts where this one ended, so consecutive events do not
            // overlap.
            contentDateStart = contentDateEnd

            // The saved copy is removed so the next play call does not send this span again.
            SharedPreferencesUtil.removePlayEvents(context)

        } else {

            // With contentTimeStart 120 and progress 300, the duration is 180. A progress of 120
            // or less gives 0 or less, so nothing is sent.
            eventMap["contenttime_start"] = contentTimeStart
            eventMap["contenttime_end"] = progress.toInt()
            eventMap["playback_duration"] = progress.toInt() - contentTimeStart
            eventMap["date_time"] = DateUtil.getFormattedDateForClass()
            eventMap["is_muted"] = player.isMuted
            eventMap["trigger"] = trigger

            // send only if some time was watched
            if (progress.toInt() - contentTimeStart > 0)
                FAUtils.event("playback_duration", eventMap)

            // The next span starts from the player's current time, not from progress.
            contentTimeStart = player.currentTime.toInt()

            SharedPreferencesUtil.removePlayEvents(context)
        }
    }
}
