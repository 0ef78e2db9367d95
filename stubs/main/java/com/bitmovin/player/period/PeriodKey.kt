// Stands in for the SDK's period key: identifies an ExoPlayer period by its uid.
package com.bitmovin.player.period

internal data class PeriodKey(val uid: Any) {
    companion object {
        fun fromUid(uid: Any) = PeriodKey(uid)
    }
}
