// Stands in for the SDK's core package: the playback session as the player sees it, and the player's config service.
package com.bitmovin.player.core

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions
import com.bitmovin.player.playback.PlaylistController
import com.bitmovin.player.playback.SourceItem

internal interface PlaybackSession : PlaylistController {
    val source: SourceItem?
}

/** Holds the player's config and the options of the playlist last loaded. */
internal class ConfigService(val playerConfig: PlayerConfig) {
    var playlistOptions: PlaylistOptions? = null
        private set

    fun applyOptions(options: PlaylistOptions) {
        playlistOptions = options
    }
}
