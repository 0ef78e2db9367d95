// Stand-in for the player SDK's SourceConfig.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

/**
 * Unlike the SDK's config, has no title field.
 */
class SourceConfig(val url: String, val type: SourceType) {
    constructor(progressiveSource: ProgressiveSource) : this(progressiveSource.url, SourceType.Progressive)

    var drmConfig: DrmConfig? = null
    val subtitleTracks: MutableList<SubtitleTrack> = mutableListOf()
}
