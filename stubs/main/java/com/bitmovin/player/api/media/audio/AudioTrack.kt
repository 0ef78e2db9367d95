// Stand-in for the player SDK's AudioTrack.
package com.bitmovin.player.api.media.audio

data class AudioTrack(val id: String, val label: String, val language: String? = null)
