// Stands in for the SDK's media item mapper: a media item's tag is the id of the source it was made from.
package com.bitmovin.player.timeline

import com.google.android.exoplayer2.MediaItem

internal object MediaItemMapper {
    fun getSourceId(mediaItem: MediaItem): String? = mediaItem.localConfiguration?.tag as? String
}
