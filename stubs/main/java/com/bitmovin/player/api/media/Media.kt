// Stand-in for the player SDK's Quality, MediaTrackRole and MediaFilter.
package com.bitmovin.player.api.media

interface Quality {
    val id: String
    val label: String
}

data class MediaTrackRole(val scheme: String, val value: String?)

enum class MediaFilter { None, Loose, Strict }
