// Stand-in for the player SDK's PlaybackConfig.
package com.bitmovin.player.api

import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback

/**
 * The SDK's PlaybackConfig has more fields, such as audioFilter and videoFilter.
 */
data class PlaybackConfig(
    var isAutoplayEnabled: Boolean = false,
    var isMuted: Boolean = false,
    var isTimeShiftEnabled: Boolean = true,
    var forcedSubtitleCallback: ForcedSubtitleCallback? = null
)
