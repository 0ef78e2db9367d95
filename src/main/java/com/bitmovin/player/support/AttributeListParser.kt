package com.bitmovin.player.support

import javax.inject.Inject

/**
 * Parses a comma-separated list of KEY=VALUE attributes, stripping surrounding quotes from values.
 */
internal class AttributeListParser @Inject constructor() : AttributeParser {

    override fun parseAttributes(attributesString: String): Map<String, String> {
        // Duplicate keys keep the last value, since toMap overwrites earlier entries.
        return getAttributeRegex().findAll(attributesString)
            .map { it.groupValues[1] to it.groupValues[2].trim('"') }
            .toMap()
    }
}
