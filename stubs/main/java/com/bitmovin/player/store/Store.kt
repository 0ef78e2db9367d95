// Stands in for the SDK's store package: the player store (volume, connection, per-source track states) and its actions.
package com.bitmovin.player.store

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.state.ConnectionState
import com.bitmovin.player.state.InitialPlayerState
import com.bitmovin.player.state.StateReducer
import com.bitmovin.player.state.Volume
import com.bitmovin.player.tracks.DefaultVideoQualities
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/** The playlist store goes by this name in the playlist's classes. */
internal typealias PlayerStore = com.bitmovin.player.state.PlaylistStore

internal open class StoreAction {
    object Destroy : StoreAction()
    object MuteLocal : StoreAction()
    object MuteRemote : StoreAction()
    object UnmuteLocal : StoreAction()
    object UnmuteRemote : StoreAction()
    data class SetInBackground(val inBackground: Boolean) : StoreAction()
    data class SetLocalVolume(val volume: Int) : StoreAction()
    data class SetRemoteVolume(val volume: Int) : StoreAction()
    data class SetVideoQuality(val sourceId: String, val videoQuality: VideoQuality) : StoreAction()
    data class SetVideoDownloadQuality(val sourceId: String, val videoQuality: VideoQuality?) : StoreAction()
}

internal object StoreActions {
    object Playback {
        object Preload : StoreAction()
    }

    data class SourceSelectedAction(val sourceId: String) : StoreAction()
}

/** Marks a playlist whose player has been set up. */
internal object PlayerInitialized

internal class VideoTrackState {
    val selectedVideoQuality = MutableStateFlow(DefaultVideoQualities.AUTO)
}

internal class PlayerState(initialState: InitialPlayerState) {
    val connectionState = MutableStateFlow(ConnectionState.Disconnected)
    val localVolume = MutableStateFlow(Volume(100, initialState.isMuted))
    val remoteVolume = MutableStateFlow(Volume(100, false))
    val inBackground = MutableStateFlow(false)
    val destroyed = MutableStateFlow(false)

    fun volume() = ActiveVolume(this)
}

/** The volume in force: the receiver's while connected to one, else the device's. */
internal class ActiveVolume(private val state: PlayerState) {
    fun updates(): Flow<Volume> = combine(state.connectionState, state.localVolume, state.remoteVolume) { connection, local, remote ->
        if (connection == ConnectionState.Connected) remote else local
    }
}

internal fun activeVolumeState(state: PlayerState): Volume =
    if (state.connectionState.value == ConnectionState.Connected) state.remoteVolume.value else state.localVolume.value

/** The player's store. */
internal class TrackStore(private val reducer: StateReducer, initialState: InitialPlayerState) {
    val state = PlayerState(initialState)
    private val sourceStates = mutableMapOf<Pair<KClass<*>, String>, Any>()

    fun playerState() = state

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getState(stateClass: KClass<T>, sourceId: String): T? = sourceStates[stateClass to sourceId] as T?

    fun dispatch(action: StoreAction) {
        when (action) {
            StoreAction.Destroy -> state.destroyed.value = true
            is StoreAction.SetInBackground -> state.inBackground.value = action.inBackground
            StoreAction.MuteRemote, StoreAction.UnmuteRemote, is StoreAction.SetRemoteVolume ->
                state.remoteVolume.value = reducer.reduce(state.remoteVolume.value, action)
            is StoreAction.SetVideoQuality -> (sourceStates.getOrPut(VideoTrackState::class to action.sourceId) { VideoTrackState() } as VideoTrackState)
                .selectedVideoQuality.value = action.videoQuality
            else -> state.localVolume.value = reducer.reduce(state.localVolume.value, action)
        }
    }
}
