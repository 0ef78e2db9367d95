/*
 * Maps a source config's type to a streaming MIME type and builds an ExoPlayer MediaItem from the
 * config and optional stream keys.
 */
package com.bitmovin.player.support

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.util.StreamingFormat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal val SourceConfig.mimeType: String
    /**
     * The when has no else branch, so adding a SourceType value stops compilation until that value
     * is mapped here.
     */
    get () = when (this.type) {
        SourceType.Dash -> StreamingFormat.Dash.mimeType
        SourceType.Hls -> StreamingFormat.Hls.mimeType
        SourceType.Smooth -> StreamingFormat.SmoothStreaming.mimeType
        SourceType.Progressive -> StreamingFormat.ContainerFormat.Mp4.mimeType
    }

internal fun SourceConfig.createMediaItem(streamKeys: List<StreamKey>?): MediaItem {
    return createMediaItemBuilder(this, streamKeys).build()
}
