/*
 * For video tracks, records each new downstream format as the source's download quality in the
 * store and emits VideoDownloadQualityChanged with the previous and new quality. Something else
 * must register it as a MediaSourceEventListener. dispose only sets a flag that turns later
 * callbacks into no-ops.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.events.EventEmitter
import com.bitmovin.player.period.PeriodKey
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.store.Store
import com.bitmovin.player.store.StoreAction
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import javax.inject.Inject

internal class VideoDownloadQualityListener @Inject constructor(
    private val sourceId: String,
    private val store: Store,
    private val eventEmitter: EventEmitter
) : MediaSourceEventListener, Disposable {
    private var disposed: Boolean = false

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        if (disposed) return
        // The period key is null when the event carries no media period ID. It is computed for
        // every track type but used only for video.
        val periodKey = mediaPeriodId?.periodUid?.let { PeriodKey.fromUid(it) }
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO) {
            updateDownloadQuality(periodKey, mediaLoadData.trackFormat)
        }
    }

    override fun dispose() {
        disposed = true
    }

    private fun updateDownloadQuality(periodKey: PeriodKey?, format: Format?) {
        val previousQuality = store.state.downloadVideoQuality.value
        // When the format ID equals the current download quality's ID (including both null), nothing is
        // dispatched or emitted.
        if (previousQuality?.id == format?.id) return
        // The quality is looked up among the download qualities of that period. When the period or
        // the format ID is not found, null is stored and emitted as the new quality.
        val quality = store.state.getDownloadQualities(periodKey)
            ?.firstOrNull { it.id == format?.id }
        store.dispatch(StoreAction.SetVideoDownloadQuality(sourceId = sourceId, videoQuality = quality))
        // The event is emitted after the store update, so listeners see the new store state.
        eventEmitter.emitEvent(SourceEvent.VideoDownloadQualityChanged(previousQuality, quality))
    }
}
