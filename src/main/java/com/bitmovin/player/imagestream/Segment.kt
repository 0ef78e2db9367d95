/*
 * Immutable description of one image-stream segment, placed by start time and duration, with its
 * URI, gap flag and optional tile.
 */
package com.bitmovin.player.imagestream

internal data class Segment(
    val startTime: Double,
    val duration: Double,
    val isGap: Boolean,
    val uri: String,
    val tile: ImageTile?
)
