package com.bitmovin.player.support

import com.bitmovin.player.api.source.SourceConfig
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal fun createMediaItemBuilder(
    sourceConfig: SourceConfig,
    streamKeys: List<StreamKey>?
): MediaItem.Builder {
    // Sets the URI and the MIME type derived from the source type. Stream keys are set only when
    // given, so null leaves the builder's default.
    return MediaItem.Builder()
        .applySourceConfig(sourceConfig)
        .apply { streamKeys?.let { setStreamKeys(it) } }
}

private fun MediaItem.Builder.applySourceConfig(sourceConfig: SourceConfig): MediaItem.Builder {
    return this
        .setUri(sourceConfig.url)
        .setMimeType(sourceConfig.mimeType)
}
