/*
 * Immutable record of one image stream's attributes, built by parseImageStream from an
 * #EXT-X-IMAGE-STREAM-INF line.
 */
package com.bitmovin.player.imagestream

import com.bitmovin.player.support.d0

internal data class ImageStreamInfo(
    val uri: String,
    val bandwidth: Int,
    val codecs: List<String>,
    val resolution: d0,
    val name: String?,
    val language: String?
)
