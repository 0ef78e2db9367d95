/*
 * Reacts to a period's changed tracks by running the track selector on its track groups and
 * posting the results to the source store. The video selection's track group is turned into a
 * VideoQualitiesEvent by the video quality translator. The track group infos become side-loaded
 * and manifest subtitle events through the subtitle translator. Every event carries sourceId; the
 * video and manifest events also carry the period id.
 */
package com.bitmovin.player.tracks

import com.bitmovin.player.media.PeriodId
import com.bitmovin.player.store.SourceStore
import com.bitmovin.player.store.event.ManifestSubtitleTracksEvent
import com.bitmovin.player.store.event.SideLoadedSubtitleTracksEvent
import com.bitmovin.player.store.event.VideoQualitiesEvent
import com.bitmovin.player.subtitles.SubtitleTrackTranslator
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectorResult

import javax.inject.Inject

internal class TrackSelectionEmitter @Inject constructor(
    private val sourceId: String,
    private val sourceStore: SourceStore,
    private val videoQualityTranslator: VideoQualityTranslator,
    private val subtitleTrackTranslator: SubtitleTrackTranslator,
    private val trackSelector: BitmovinTrackSelector,
    private val exoPlayer: ExoPlayerWrapper,
) : TrackSelectionListener {
    override fun onTracksChanged(
        periodId: PeriodId,
        trackGroupArray: TrackGroupArray,
        timeline: Timeline,
    ) {
        // The selection is computed here against the current renderer capabilities and a period id
        // built from the period uid. The events therefore describe what the selector picks for
        // this period's groups.
        val selectorResult = trackSelector.selectTracks(
            exoPlayer.getRendererCapabilities(),
            trackGroupArray,
            MediaSource.MediaPeriodId(periodId.period.uid),
            timeline,
            true,
        )

        emitVideoQualities(periodId, selectorResult)
        emitSubtitleTracks(periodId, selectorResult.tracksInfo.trackGroupInfos)
    }

    private fun emitVideoQualities(
        periodId: PeriodId,
        result: TrackSelectorResult,
    ) {
        // Find the video selection to get the track group
        val videoSelection = result.selections.filterNotNull().firstOrNull { selection ->
            VideoSelectionMatcher.isVideoSelection(selection)
        } ?: return

        // When no selection has a video MIME type, the method has already returned, so no
        // VideoQualitiesEvent is posted for this period.
        val trackGroup = videoSelection.trackGroup
        // Assumes the selector returned MappingTrackSelector info; any other type makes this cast
        // throw.
        val mappedTrackInfo = result.info as MappingTrackSelector.MappedTrackInfo
        val videoQualities = videoQualityTranslator.getVideoQualities(trackGroup, mappedTrackInfo)

        sourceStore.post(VideoQualitiesEvent(sourceId, periodId, videoQualities))
    }

    private fun emitSubtitleTracks(
        periodId: PeriodId,
        trackGroupArray: List<TracksInfo.TrackGroupInfo>,
    ) {
        val subtitles = subtitleTrackTranslator.translateSubtitleTracks(trackGroupArray)
        val sideLoadedTracks = subtitles.sideLoadedSubtitleTracks
        val manifestTracks = subtitles.manifestSubtitleTracks

        sourceStore.post(SideLoadedSubtitleTracksEvent(sourceId, sideLoadedTracks))
        sourceStore.post(ManifestSubtitleTracksEvent(sourceId, periodId, manifestTracks))
    }
}
