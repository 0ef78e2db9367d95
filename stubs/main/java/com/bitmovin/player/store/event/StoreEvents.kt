// Stands in for the SDK's store events that the track code posts for a source.
package com.bitmovin.player.store.event

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.media.PeriodId

internal sealed class StoreEvent(val sourceId: String)

internal class VideoQualitiesEvent(sourceId: String, val periodId: PeriodId, val videoQualities: List<VideoQuality>) : StoreEvent(sourceId)

internal class SideLoadedSubtitleTracksEvent(sourceId: String, val subtitleTracks: List<SubtitleTrack>) : StoreEvent(sourceId)

internal class ManifestSubtitleTracksEvent(sourceId: String, val periodId: PeriodId, val subtitleTracks: List<SubtitleTrack>) : StoreEvent(sourceId)
