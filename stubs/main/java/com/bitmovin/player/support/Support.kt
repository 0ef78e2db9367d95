// Stands in for the SDK's support contracts the support files implement or use: attribute parser, display
// mode and size, schedules, timed ranges, and the obfuscated resolution (d0) and attribute-list parser (x).
package com.bitmovin.player.support

import android.graphics.Point

/** Parses an attribute list into a map (its obfuscated name). */
internal interface x {
    fun a(attributesString: String): Map<String, String>
}

internal interface AttributeParser : x {
    fun parseAttributes(attributesString: String): Map<String, String>

    override fun a(attributesString: String): Map<String, String> = parseAttributes(attributesString)
}

/** A resolution (its obfuscated name). */
internal data class d0(val width: Int, val height: Int)

internal data class DisplayMode(val width: Int, val height: Int)

internal object DisplayModeFactory {
    fun createDisplayMode(size: Point) = DisplayMode(size.x, size.y)
}

internal interface DisplaySizeProvider {
    fun getDisplaySize(): DisplayMode
}

internal interface Schedule<T> {
    fun advance(ms: Long)
    fun rewind(ms: Long)
    fun disable()
    fun enable()
    fun forEachSchedule(closure: (Long, T) -> Unit)
    fun reset()
}

/** An item that covers start (inclusive) to endExclusive (exclusive), in ms. */
internal data class TimedRange<T>(val start: Long, val endExclusive: Long, val item: T)
