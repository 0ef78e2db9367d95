// Stands in for the SDK's playlist contracts: the playlist API of a player and the listener of playlist changes.
package com.bitmovin.player.playlist

import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.playback.SourceItem

internal interface SourceController : PlaylistApi {
    override val sources: List<SourceItem>
}

internal interface PlaylistTransitionListener : Disposable {
    fun onPlaylistChanged(oldSource: SourceItem?, newSource: SourceItem?)
}
