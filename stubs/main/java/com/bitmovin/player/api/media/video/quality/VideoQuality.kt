// Stand-in for the player SDK's VideoQuality.
package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.Quality

data class VideoQuality(
    override val id: String,
    override val label: String,
    val bitrate: Int = 0,
    val codec: String? = null,
    val frameRate: Float = 0f,
    val width: Int = 0,
    val height: Int = 0
) : Quality
