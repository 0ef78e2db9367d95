/*
 * Returns position plus time when time is given, otherwise currentTime. For example, position 100
 * and time 5 give 105.
 */
package com.bitmovin.player.support

internal fun PlaybackClock.resolvePosition(time: Long?): Long {
    return if (time != null) {
        position + time
    } else {
        currentTime
    }
}
