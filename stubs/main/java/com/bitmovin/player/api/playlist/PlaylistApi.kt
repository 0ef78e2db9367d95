// Stand-in for the player SDK's playlist API (Player.getPlaylist(); the slice's playlist.SourceController is one).
package com.bitmovin.player.api.playlist

import com.bitmovin.player.api.source.Source

interface PlaylistApi {
    val sources: List<Source>
    fun seek(source: Source, position: Double)
}
