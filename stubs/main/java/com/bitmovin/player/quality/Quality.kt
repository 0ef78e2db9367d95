// Stands in for the SDK's quality contracts: the quality controller, the auto-quality id and the DASH role values.
package com.bitmovin.player.quality

internal interface QualityController {
    fun setVideoQuality(qualityId: String)
}

internal fun String.isAutoQuality(): Boolean = equals("auto", ignoreCase = true)

internal enum class RoleType(val value: String) {
    Main("main"),
    Alternate("alternate"),
    Supplementary("supplementary"),
    Commentary("commentary"),
    Dub("dub"),
    Emergency("emergency"),
    Caption("caption"),
    Subtitle("subtitle"),
    Sign("sign"),
    Description("description"),
    ForcedSubtitle("forced-subtitle"),
    EnhancedAudioIntelligibility("enhanced-audio-intelligibility")
}
