/*
 * Picks a source type from a URL's extension, ignoring case. The extension must sit at the end of
 * the URL or just before a query string.
 */
package com.bitmovin.player.support

import com.bitmovin.player.api.source.SourceType
import java.util.regex.Pattern

internal fun detectSourceType(url: String): SourceType {

    with(url) {
        // HLS is checked first, then DASH, progressive and Smooth, and the first match wins. For
        // Smooth, .ism or .ismc may also be followed by /Manifest. When nothing matches, an
        // IllegalArgumentException is thrown.
        when {
            Pattern.compile("\\.m3u8($|\\?.*$)", Pattern.CASE_INSENSITIVE).matcher(this).find() -> return SourceType.Hls
            Pattern.compile("\\.mpd($|\\?.*$)", Pattern.CASE_INSENSITIVE).matcher(this).find() -> return SourceType.Dash
            Pattern.compile("\\.(mp4|webm)($|\\?.*$)", Pattern.CASE_INSENSITIVE).matcher(this).find() -> return SourceType.Progressive
            Pattern.compile("\\.(ism|ismc)($|(/Manifest($|\\?.*$)|\\?.*$))", Pattern.CASE_INSENSITIVE).matcher(this).find() -> return SourceType.Smooth
            else -> throw IllegalArgumentException("Could not detect source type of provided URL: $this")
        }
    }
}
