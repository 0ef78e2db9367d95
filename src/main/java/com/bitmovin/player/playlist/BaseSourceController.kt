/*
 * Base for PrimarySourceController and SecondarySourceController; it reads sources live from the
 * SourceProvider and forwards seeks to the PlaybackService.
 */
package com.bitmovin.player.playlist

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.playback.PlaybackService
import com.bitmovin.player.playback.SourceItem
import com.bitmovin.player.playback.SourceProvider

internal sealed class BaseSourceController(
    private val sourceProvider: SourceProvider,
    private val playbackService: PlaybackService
) : SourceController {

    override val sources: List<SourceItem>
        get() = sourceProvider.sources

    override fun seek(source: Source, position: Double) {
        // The unchecked cast throws ClassCastException if the given Source is not a SourceItem.
        playbackService.seek(source as SourceItem, position)
    }
}
