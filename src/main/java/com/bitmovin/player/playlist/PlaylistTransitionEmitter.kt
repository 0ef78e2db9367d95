/*
 * Keeps the store's selected source in step with playback and emits PlaylistTransition events when
 * the active source changes. Changes arrive two ways: ExoPlayer media-item transitions, through a
 * listener registered at construction, and explicit onPlaylistChanged calls. Both paths go through
 * updateSourceState. It first records the new source in the store, then emits a transition only
 * when the two ids differ and both resolve to sources. dispose removes the listener from the
 * player.
 */
package com.bitmovin.player.playlist

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.store.PlayerStore
import com.bitmovin.player.store.StoreActions
import com.bitmovin.player.playback.SourceItem
import com.bitmovin.player.playback.SourceProvider
import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.timeline.MediaItemMapper
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import javax.inject.Inject

internal class PlaylistTransitionEmitter @Inject constructor(
    private val store: PlayerStore,
    private val exoPlayer: ExoPlayerWrapper,
    private val eventEmitter: EventEmitter2,
    private val sourceProvider: SourceProvider
) : PlaylistTransitionListener {
    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // The previous id is read from the store before updateSourceState dispatches, so it
            // still names the old source; a null media item gives a null target, and nothing
            // happens.
            notifySourceChange(
                store.playbackState.activeSourceId.value,
                mediaItem?.let { MediaItemMapper.getSourceId(it) })
        }
    }

    init {
        exoPlayer.addListener(playerListener)
    }

    override fun dispose() {
        exoPlayer.removeListener(playerListener)
    }

    override fun onPlaylistChanged(oldSource: SourceItem?, newSource: SourceItem?) {
        // Prefers the store's active id and falls back to the caller's old source only when the
        // store has none.
        val oldSourceId = store.playbackState.activeSourceId.value ?: oldSource?.id
        val newSourceId = newSource?.id

        updateSourceState(oldSourceId, newSourceId)
    }

    private fun notifySourceChange(from: String?, to: String?) {
        updateSourceState(from, to)
    }

    private fun updateSourceState(fromSourceId: String?, toSourceId: String?) {
        if (toSourceId == null) return

        store.dispatch(StoreActions.SourceSelectedAction(toSourceId))

        // The selection is already dispatched even when no event follows; for example, from null
        // to "b" updates the store but emits nothing.
        if (fromSourceId == null || fromSourceId == toSourceId) return

        emitPlaylistTransition(fromSourceId, toSourceId)
    }

    private fun emitPlaylistTransition(fromSourceId: String, toSourceId: String) {
        // If the SourceProvider does not know either id, the event is skipped without error.
        val fromSource = sourceProvider.getSource(fromSourceId) ?: return
        val toSource = sourceProvider.getSource(toSourceId) ?: return

        eventEmitter.emit(PlayerEvent.PlaylistTransition(fromSource, toSource))
    }

}
