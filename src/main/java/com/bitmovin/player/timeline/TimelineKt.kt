/*
 * Extension helpers on ExoPlayer's Timeline that find windows by the source ID carried on their
 * media item, map media periods back to source IDs, and read a source's HLS manifest. Lookups scan
 * the windows in order and return the first match. The require and manifest helpers throw
 * NoSuchElementException when no window has the ID.
 */
@file:JvmName("TimelineKt")

package com.bitmovin.player.timeline

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest

private fun Timeline.findIndexedWindow(sourceId: String): Pair<Int, Timeline.Window>? {
    // A single Window is refilled on each step. Returning at the first match keeps that instance
    // from being overwritten.
    val window = Timeline.Window()
    val count = windowCount
    if (count > 0) {
        for (i in 0 until count) {
            getWindow(i, window)
            if (window.mediaItem.sourceId == sourceId) {
                return Pair(i, window)
            }
        }
    }
    return null
}

internal fun Timeline.requireWindow(sourceId: String): Timeline.Window = findWindow(sourceId)
    ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")

internal fun Timeline.findWindow(sourceId: String): Timeline.Window? = findIndexedWindow(sourceId)?.second

internal fun Timeline.findWindowIndex(sourceId: String): Int? = findIndexedWindow(sourceId)?.first

internal fun Timeline.getHlsManifest(sourceId: String): HlsManifest? = requireWindow(sourceId).manifest as? HlsManifest

/**
 * Resolves the period first, then reads the source ID from the window that owns it.
 */
internal fun Timeline.getSourceIdForPeriod(mediaPeriodId: MediaSource.MediaPeriodId): String =
    windowAt(getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period()).windowIndex).mediaItem.sourceId

/**
 * Guards against an index outside the range 0 until windowCount; for example, -1 returns null
 * instead of reading a window.
 */
internal fun Timeline.getWindowOrNull(index: Int): Timeline.Window? = if (index < 0 || index >= windowCount) {
    null
} else {
    windowAt(index = index)
}

/**
 * Only an out-of-range window index gives null here.
 */
internal fun Timeline.getSourceIdOrNull(mediaPeriodId: MediaSource.MediaPeriodId): String? =
    getWindowOrNull(getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period()).windowIndex)?.mediaItem?.sourceId

/**
 * Returns a new Window on each call, so callers never share an instance.
 */
private fun Timeline.windowAt(index: Int): Timeline.Window = Timeline.Window()
    .also { getWindow(index, it) }
