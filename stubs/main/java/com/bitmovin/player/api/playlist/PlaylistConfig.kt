// Stand-in for the player SDK's PlaylistConfig and PlaylistOptions.
package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

data class PlaylistConfig(
    val sources: List<Source>,
    val options: PlaylistOptions = PlaylistOptions()
)

class PlaylistOptions
