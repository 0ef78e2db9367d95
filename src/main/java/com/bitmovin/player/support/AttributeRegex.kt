/*
 * Compiles the KEY=VALUE attribute regex once, on first use, and shares that one instance.
 */
package com.bitmovin.player.support

private val attributeRegexLazy = lazy {
    Regex("(?:^|,)((?:[A-Z\\-0-9]*))=((?:\"[^\"]*\"|[^,]*))")
}

internal fun getAttributeRegex() = loadAttributeRegex()

private fun loadAttributeRegex() = attributeRegexLazy.value
