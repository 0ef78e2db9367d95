// Stand-in for the player SDK's Thumbnail.
package com.bitmovin.player.api.media.thumbnail

data class Thumbnail(val start: Double, val end: Double, val uri: String)
