// Stands in for the SDK's subtitle label resolver: a track configured on the source keeps its configured label.
package com.bitmovin.player.label

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig

internal object SubtitleLabelResolver {
    fun resolveLabel(sourceConfig: SourceConfig, track: SubtitleTrack): String =
        sourceConfig.subtitleTracks.firstOrNull { it.id == track.id }?.label ?: track.label
}
