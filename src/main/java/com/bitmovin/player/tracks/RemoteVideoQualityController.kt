/*
 * Reports video quality change events around a remote connection of the active source; while
 * connected, the reported quality is the remote-selected one. Two coroutines in one scope share
 * currentQuality and connected. One follows the active source's connection state, the other the
 * selected source's video quality state. Both send events through emitQualityChange, and dispose
 * cancels the scope, ending both collectors.
 */
package com.bitmovin.player.tracks

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.connection.ConnectionState
import com.bitmovin.player.event.EventEmitter
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.store.SourceStore
import com.bitmovin.player.support.PlayerSession
import com.bitmovin.player.trackselection.BitmovinTrackSelector

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RemoteVideoQualityController @Inject constructor(
    private val sourceStore: SourceStore,
    private val eventEmitter: EventEmitter,
    private val trackSelector: BitmovinTrackSelector,
    scopeProvider: PlayerSession,
) : Disposable {
    private val scope = scopeProvider.createScope()

    private var currentQuality: VideoQuality = DefaultVideoQualities.AUTO
    private var connected = false

    init {
        scope.launch {
            // Example: with AUTO current, Connected emits AUTO to remote-selected, and a later
            // Disconnected emits remote-selected back to AUTO. A Disconnected with no earlier
            // Connected emits nothing.
            sourceStore.activeSource.connectionState.flow.collect { connectionState ->
                if (connectionState == ConnectionState.Connected) {
                    connected = true
                    emitQualityChange(
                        currentQuality,
                        RemoteVideoQualities.REMOTE_SELECTED_VIDEO_QUALITY,
                    )
                } else if (connectionState == ConnectionState.Disconnected && connected) {
                    connected = false
                    emitQualityChange(
                        RemoteVideoQualities.REMOTE_SELECTED_VIDEO_QUALITY,
                        currentQuality,
                    )
                }
            }
        }

        scope.launch {
            sourceStore.selectedSource.videoQualityState.flow.collect { videoQuality ->
                if (videoQuality != currentQuality) {
                    trackSelector.invalidateSelection()
                    val oldQuality = if (connected) {
                        // A local quality change ends the remote state. The event then starts from
                        // the remote-selected quality, and a later Disconnected emits no switch
                        // back.
                        connected = false
                        RemoteVideoQualities.REMOTE_SELECTED_VIDEO_QUALITY
                    } else {
                        currentQuality
                    }

                    emitQualityChange(oldQuality, videoQuality)
                    currentQuality = videoQuality
                }
            }
        }
    }

    private fun emitQualityChange(oldQuality: VideoQuality, newQuality: VideoQuality) {
        // Equal old and new qualities produce no event, so listeners only see real transitions.
        if (newQuality == oldQuality) return

        eventEmitter.emit(SourceEvent.VideoQualityChanged(oldQuality, newQuality))
    }

    override fun dispose() {
        scope.cancel()
    }
}
