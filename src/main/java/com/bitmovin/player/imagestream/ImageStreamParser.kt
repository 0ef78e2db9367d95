/*
 * Turns one #EXT-X-IMAGE-STREAM-INF playlist line into an ImageStreamInfo passed to g.b, or into a
 * warning passed to g.a. parseImageStream checks the tag prefix and builds an attribute map from
 * the text after the first colon. It then reads the required attributes through getAttribute,
 * which strips quotes and throws when a key is absent.
 */
package com.bitmovin.player.imagestream

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.support.d0
import com.bitmovin.player.support.x
import com.bitmovin.player.imagestream.g
import com.bitmovin.player.imagestream.h

/**
 * Splits on every lowercase x, so 1920x1080 gives two parts; an uppercase X does not split.
 */
internal fun String.splitTileLayout(): List<String> {
    return this.split("x")
}

/**
 * Keeps the trimmed text after the first colon (the tag's name ends there; a URI value may hold
 * more), or the whole string if there is no colon.
 */
internal fun String.extractTagValue(): String {
    return this.substringAfter(":").trim()
}

/**
 * 1920x1080 gives d0(1920, 1080); any part count other than two makes single() throw, and
 * non-numeric parts throw from toInt().
 */
internal fun String.parseResolution(): d0 {
    return this.splitTileLayout()
        .map { it.toInt() }
        .zipWithNext { w, h -> d0(w, h) }
        .single()
}

/**
 * Strips one pair of surrounding double quotes; the caller builds the exception even when the key
 * is present.
 */
private fun Map<String, String>.getAttribute(key: String, exception: Exception): String {
    return this[key]?.removeSurrounding("\"") ?: throw exception
}

/**
 * Extracts the codecs from the CODECS attribute value
 */
private fun parseCodecs(codecs: String): List<String> {
    val codecsValue = codecs.substring(codecs.indexOf("=") + 1, codecs.lastIndex + 1).removeSurrounding("\"")
    return codecsValue
        .trim()
        .split(",")
}

internal fun x.parseImageStream(imageMediaPlaylistTag: String): g {
    if (!imageMediaPlaylistTag.startsWith("#EXT-X-IMAGE-STREAM-INF")) {
        return g.a(
            SourceEvent.Warning(
                SourceWarningCode.UnsupportedCodecOrFormat,
                "Not an image stream info tag."
            )
        )
    }

    val attributes = a(imageMediaPlaylistTag.extractTagValue())

    return try {
        g.b(
            ImageStreamInfo(
                uri = attributes.getAttribute("URI", h("URI")),
                bandwidth = attributes.getAttribute("BANDWIDTH", h("BANDWIDTH")).toInt(),
                codecs = parseCodecs(attributes.getAttribute("CODECS", h("CODECS"))),
                resolution = attributes.getAttribute("RESOLUTION", h("RESOLUTION")).parseResolution(),
                name = attributes["NAME"],
                language = attributes["LANGUAGE"]
            )
        )
    } catch (ex: IllegalStateException) {
        // Only IllegalStateException becomes a warning; NumberFormatException from toInt() and the
        // exceptions from single() propagate to the caller.
        g.a(
            SourceEvent.Warning(
                SourceWarningCode.ThumbnailParsingFailed,
                ex.message ?: "Image media track master playlist tag parsing exception"
            )
        )
    }
}
