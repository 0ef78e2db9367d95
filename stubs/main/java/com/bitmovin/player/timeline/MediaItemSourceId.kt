// Stands in for the SDK's source id of an ExoPlayer media item: the id its media item was tagged with.
package com.bitmovin.player.timeline

import com.google.android.exoplayer2.MediaItem

internal val MediaItem.sourceId: String
    get() = requireNotNull(MediaItemMapper.getSourceId(this)) { "Media item without a source id" }
