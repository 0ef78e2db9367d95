/*
 * Estimates the video frame rate from frame render times within the last 1000 clock units. A
 * callback registered at construction appends timestamps under a lock and prunes older ones, and
 * reads take the same lock.
 */
package com.bitmovin.player.tracks

import com.bitmovin.player.support.PlaybackClock
import com.bitmovin.player.timeline.ExoPlayerWrapper

import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import kotlin.concurrent.withLock

internal class VideoFrameRateMonitor @Inject constructor(
    private val bitmovinExoPlayer: ExoPlayerWrapper,
    private val timeProvider: PlaybackClock,
) : VideoFrameRateProvider {
    private val frameTimestamps = mutableListOf<Long>()
    private val lock = ReentrantLock()

    init {
        bitmovinExoPlayer.addFrameRenderedCallback(::onFrameRendered)
    }

    override fun getCurrentVideoFrameRate(): Float {
        return calculateFrameRate()
    }

    override fun dispose() {
        bitmovinExoPlayer.removeFrameRenderedCallback(::onFrameRendered)
    }

    private fun onFrameRendered(): Boolean {
        return lock.withLock {
            val now = timeProvider.getCurrentTime()
            TimestampUtils.removeWhere(frameTimestamps) { it < (now - 1000) }
            frameTimestamps.add(now)
        }
    }

    private fun calculateFrameRate(): Float {
        val now = timeProvider.getCurrentTime()
        val oneSecondAgo = now - 1000

        val frames = lock.withLock {
            // Walking back from the newest entry and stopping at the first one outside the window
            // relies on append order. Pruning runs only when a frame renders, so stale entries may
            // remain in the list.
            frameTimestamps
                .asReversed().asSequence()
                .takeWhile { it >= oneSecondAgo }
                .toList()
                .asReversed()
        }

        // If we have fewer than 2 frames, we can't calculate a meaningful frame rate
        if (frames.size < 2) {
            return frames.size.toFloat()
        }

        // An average interval of 40 gives 1 / 40 * 1000 = 25.
        return (1 / TimestampUtils.averageInterval(frames) * 1000).toFloat()
    }
}
