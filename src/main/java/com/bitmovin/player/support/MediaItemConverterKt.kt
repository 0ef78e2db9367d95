/*
 * Converts a SourceItem into an ExoPlayer MediaItem from its config and optional stream keys,
 * tagged with the item's id.
 */
package com.bitmovin.player.support

import com.bitmovin.player.playback.SourceItem
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

internal fun SourceItem.toMediaItem(streamKeys: List<StreamKey>?): MediaItem {
    return createMediaItemBuilder(config, streamKeys).setTag(id).build()
}
