// Stand-in for the player SDK's SubtitleTrack, ForcedSubtitleCallback and Cue.
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole

class SubtitleTrack(
    val url: String,
    val mimeType: String?,
    val label: String,
    val id: String,
    val isDefault: Boolean,
    val language: String?,
    val isForced: Boolean,
    val roles: List<MediaTrackRole>
)

fun interface ForcedSubtitleCallback {
    fun isForcedSubtitle(track: SubtitleTrack): Boolean
}

/**
 * The SDK's Cue has more fields than these three.
 */
data class Cue(val start: Double, val end: Double, val text: String?)
