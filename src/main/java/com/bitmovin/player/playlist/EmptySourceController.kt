/*
 * Stateless controller that always reports an empty source list and ignores every seek request.
 */
package com.bitmovin.player.playlist

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.playback.SourceItem

internal object EmptySourceController : SourceController {

    private val EMPTY_SOURCES = emptyList<SourceItem>()

    override val sources: List<SourceItem>
        get() = EMPTY_SOURCES

    override fun seek(source: Source, position: Double) {
        // no-op
    }
}
