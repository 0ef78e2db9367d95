/*
 * Forwards ExoPlayer track changes for one source to the media track translator. It registers an
 * analytics listener on construction and removes it in dispose, so updates continue until dispose
 * is called. Each tracks-info event is ignored unless it has a media period, belongs to this
 * source, and maps to a period key already in the store; its track groups are then repacked into a
 * TrackGroupArray.
 */
package com.bitmovin.player.subtitles

import com.bitmovin.player.media.PeriodMatcher
import com.bitmovin.player.media.PeriodUidMapper
import com.bitmovin.player.playback.SourceObserver
import com.bitmovin.player.store.SourceStore
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.timeline.getSourceIdOrNull
import com.bitmovin.player.tracks.MediaTrackTranslator
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.TrackGroupArray

import javax.inject.Inject

internal class TracksInfoObserver @Inject constructor(
    private val sourceId: String,
    private val store: SourceStore,
    private val mediaTrackTranslator: MediaTrackTranslator,
    private val exoPlayer: ExoPlayerWrapper
) : SourceObserver {

    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksInfoChanged(eventTime: AnalyticsListener.EventTime, tracksInfo: TracksInfo) {
            val mediaPeriodId = eventTime.mediaPeriodId ?: return
            val timeline = eventTime.timeline

            if (sourceId != timeline.getSourceIdOrNull(mediaPeriodId)) {
                return
            }

            // Finds the stored key matching the event's period uid; if none matches yet, the
            // update is dropped rather than queued.
            val periodKey = store.periodStore.periods.value.keys.find { periodSourceKey ->
                PeriodMatcher.matches(
                    periodSourceKey,
                    PeriodUidMapper.Default.toPeriodKey(mediaPeriodId.periodUid)
                )
            } ?: return

            val trackGroupArray = tracksInfo.trackGroupInfos.map { it.trackGroup }.toTypedArray()
                .let { TrackGroupArray(*it) }

            mediaTrackTranslator.updateTracks(periodKey, trackGroupArray, timeline)
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
