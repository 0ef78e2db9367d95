// Stand-in for the player SDK's StyleConfig.
package com.bitmovin.player.api.ui

data class StyleConfig(
    var isUiEnabled: Boolean = true,
    var playerUiCss: String? = null,
    var supplementalPlayerUiCss: String? = null,
    var playerUiJs: String? = null
)
