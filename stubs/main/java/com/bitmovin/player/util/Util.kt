// Stands in for the SDK's util package: null-safe equality, quality labels and streaming format MIME types.
package com.bitmovin.player.util

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.SourceConfig

internal fun isEqual(first: Any?, second: Any?): Boolean = first == second

internal object QualityLabels {
    /** The source config sets no labelling here, so a quality keeps its own label. */
    fun labelFor(sourceConfig: SourceConfig?, quality: Quality): String = quality.label
}

internal enum class StreamingFormat(val mimeType: String) {
    Dash("application/dash+xml"),
    Hls("application/x-mpegURL"),
    SmoothStreaming("application/vnd.ms-sstr+xml");

    enum class ContainerFormat(val mimeType: String) {
        Mp4("video/mp4")
    }
}
