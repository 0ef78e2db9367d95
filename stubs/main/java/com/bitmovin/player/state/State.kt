// Stands in for the SDK's state package: connection state, volume, the reducer, initial states and the playlist store.
package com.bitmovin.player.state

import com.bitmovin.player.store.StoreAction
import com.bitmovin.player.store.StoreActions
import com.bitmovin.player.store.TrackStore
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

internal enum class ConnectionState { Disconnected, Connecting, Connected, Disconnecting }

internal fun ConnectionState.hasEstablishedConnection() = this == ConnectionState.Connected

internal data class Volume(val level: Int, val isMuted: Boolean) {
    val volume: Int get() = level
}

internal class InitialPlayerState(val isMuted: Boolean)

/** Applies the player store's volume actions to a volume. */
internal class StateReducer {
    fun reduce(volume: Volume, action: StoreAction): Volume = when (action) {
        StoreAction.MuteLocal, StoreAction.MuteRemote -> volume.copy(isMuted = true)
        StoreAction.UnmuteLocal, StoreAction.UnmuteRemote -> volume.copy(isMuted = false)
        is StoreAction.SetLocalVolume -> volume.copy(level = action.volume.coerceIn(0, 100))
        is StoreAction.SetRemoteVolume -> volume.copy(level = action.volume.coerceIn(0, 100))
        else -> volume
    }
}

internal class InitialPlaylistState

internal class InitialSourceState(val sourceId: String)

internal class PlaybackState {
    val activeSourceId = MutableStateFlow<String?>(null)
}

/** The playlist's store: the active source and the playlist's flags. */
internal class PlaylistStore(val playerStore: TrackStore) {
    val playbackState = PlaybackState()
    private val flags = mutableMapOf<KClass<*>, Any?>()

    operator fun set(key: KClass<*>, value: Any?) {
        flags[key] = value
    }

    operator fun get(key: KClass<*>): Any? = flags[key]

    fun dispatch(action: StoreAction) {
        if (action is StoreActions.SourceSelectedAction) playbackState.activeSourceId.value = action.sourceId
    }
}

internal object StateReducerFactory {
    @JvmStatic fun create(): Factory<StateReducer> = Factory { StateReducer() }
}

internal object PlayerStoreFactory {
    @JvmStatic fun create(reducer: Provider<StateReducer>, initialState: Provider<InitialPlayerState>): Factory<TrackStore> =
        Factory { TrackStore(reducer.get(), initialState.get()) }
}

internal object PlaylistStoreFactory {
    @JvmStatic fun create(playerStore: Provider<TrackStore>, initialState: Provider<InitialPlaylistState>): Factory<PlaylistStore> =
        Factory { PlaylistStore(playerStore.get()) }
}

internal object InitialSourceStateFactory {
    @JvmStatic fun create(sourceId: Provider<String>): Factory<InitialSourceState> = Factory { InitialSourceState(sourceId.get()) }
}

internal object SourceStoreFactory {
    @JvmStatic fun create(playlistStore: Provider<PlaylistStore>, initialState: Provider<InitialSourceState>): Factory<com.bitmovin.player.store.SourceStore> =
        Factory { com.bitmovin.player.store.SourceStore(playlistStore.get(), initialState.get().sourceId) }
}

