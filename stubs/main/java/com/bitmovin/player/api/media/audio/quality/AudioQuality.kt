// Stand-in for the player SDK's AudioQuality.
package com.bitmovin.player.api.media.audio.quality

import com.bitmovin.player.api.media.Quality

data class AudioQuality(
    override val id: String,
    override val label: String,
    val bitrate: Int = 0,
    val codec: String? = null
) : Quality
