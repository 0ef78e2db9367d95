/*
 * Mirrors the volume state from the track store into the ExoPlayer wrapper and emits Muted or
 * Unmuted when the mute flag flips. Collection of state updates starts at construction in a
 * session scope, and dispose cancels that scope to stop it. currentVolume remembers the last
 * applied state, which is what transitions are detected against.
 */
package com.bitmovin.player.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.state.Volume
import com.bitmovin.player.store.TrackStore
import com.bitmovin.player.support.PlayerSession
import com.bitmovin.player.timeline.ExoPlayerWrapper
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeManager @Inject constructor(
    scopeProvider: PlayerSession,
    private val store: TrackStore,
    private val eventEmitter: EventEmitter2,
    private val exoPlayer: ExoPlayerWrapper
) : Disposable {
    private val scope = scopeProvider.createScope()
    /**
     * Null until the first update arrives, so the first update emits neither Muted nor Unmuted,
     * because both null-safe comparisons are false.
     */
    private var currentVolume: Volume? = null

    init {
        // Each store update is applied in the order it is emitted, on the scope created above.
        store.playerState().volume().updates().onEach { volume ->
            processVolumeChange(volume)
        }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processVolumeChange(volume: Volume) {
        if (volume.isMuted) {
            exoPlayer.setVolume(0.0F)
            // Emit muted event only when previously unmuted
            if (currentVolume?.isMuted == false) {
                eventEmitter.emit(PlayerEvent.Muted())
            }
        } else {
            // Level is on a 0 to 100 scale, so a level of 40 becomes 0.4F; when muted, the player
            // gets 0 while the stored level is kept.
            exoPlayer.setVolume(volume.level / 100.0F)
            if (currentVolume?.isMuted == true) {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
        // Recorded after either branch, so the next update compares against the state that was
        // just applied.
        currentVolume = volume
    }
}
