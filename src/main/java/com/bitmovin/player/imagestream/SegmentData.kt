/*
 * Mutable counterpart of Segment's per-segment fields, starting at zero duration, no gap and no
 * tile, so each field can be set separately.
 */
package com.bitmovin.player.imagestream

internal data class SegmentData(
    var duration: Double = 0.0,
    var isGap: Boolean = false,
    var tile: ImageTile? = null
)
