// Stand-in for the player SDK's PlayerConfig (licence key stays as given; nothing checks it).
package com.bitmovin.player.api

import com.bitmovin.player.api.ui.StyleConfig

data class PlayerConfig(
    var key: String = "",
    var styleConfig: StyleConfig = StyleConfig(),
    var playbackConfig: PlaybackConfig = PlaybackConfig()
)
