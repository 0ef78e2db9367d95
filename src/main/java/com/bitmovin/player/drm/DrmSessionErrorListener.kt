/*
 * Turns DRM session manager errors into source error events. Each error is logged, mapped to an
 * error code by its exception type, given a message from the analytics collector, and emitted
 * through that collector with the original exception attached.
 */
package com.bitmovin.player.drm

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.KeysExpiredException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class DrmSessionErrorListener(
    private val deficiencyService: AnalyticsCollector
) : DrmSessionEventListener {

    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {
        LoggerProvider.getLogger().error("DRM Session error: ", error)
        // HTTP response-code failures put the status code into the message, expired keys use a
        // fixed message, and any other exception falls back to the general DRM code with its own
        // message, or an empty string when it has none.
        val event = when (error) {
            is HttpDataSource.InvalidResponseCodeException -> {
                SourceEvent.Error(
                    SourceErrorCode.DrmRequestFailed,
                    deficiencyService.formatMessage(SourceErrorCode.DrmRequestFailed, error.responseCode.toString()),
                    error
                )
            }
            is KeysExpiredException -> {
                SourceEvent.Error(
                    SourceErrorCode.DrmKeyExpired,
                    deficiencyService.getMessage(SourceErrorCode.DrmKeyExpired),
                    error
                )
            }
            else -> {
                SourceEvent.Error(
                    SourceErrorCode.DrmGeneral,
                    deficiencyService.formatMessage(SourceErrorCode.DrmGeneral, error.message ?: ""),
                    error
                )
            }
        }

        deficiencyService.emit(event)
    }
}
