/*
 * Holds one thumbnail tile's image resolution, its layout as a pair of integers, and a duration.
 */
package com.bitmovin.player.imagestream

import com.bitmovin.player.support.d0

internal data class ImageTile(
    val resolution: d0,
    val layout: Pair<Int, Int>,
    val duration: Double
)
