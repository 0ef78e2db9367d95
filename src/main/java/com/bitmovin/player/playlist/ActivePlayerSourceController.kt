/*
 * Reads the source list live from the SourceProvider, but sends each seek to the player the
 * supplied function returns at call time.
 */
package com.bitmovin.player.playlist

import com.bitmovin.player.ads.ActivePlayer
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.playback.SourceItem
import com.bitmovin.player.playback.SourceProvider

internal class ActivePlayerSourceController(
    private val sourceProvider: SourceProvider,
    private val getActiveOrTransitioningPlayer: () -> ActivePlayer?
) : SourceController {

    override val sources: List<SourceItem>
        get() = sourceProvider.sources

    override fun seek(source: Source, position: Double) {
        // If the function returns null, or that player has no playlist, the seek is dropped
        // without error.
        getActiveOrTransitioningPlayer()?.playlist?.seek(source, position)
    }
}
