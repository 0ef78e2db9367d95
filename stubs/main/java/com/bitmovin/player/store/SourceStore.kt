// Stands in for the SDK's per-source store: the source's connection, its qualities and subtitle tracks as posted by the track code.
package com.bitmovin.player.store

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.period.PeriodKey
import com.bitmovin.player.state.ConnectionState
import com.bitmovin.player.state.PlaylistStore
import com.bitmovin.player.store.event.ManifestSubtitleTracksEvent
import com.bitmovin.player.store.event.SideLoadedSubtitleTracksEvent
import com.bitmovin.player.store.event.StoreEvent
import com.bitmovin.player.store.event.VideoQualitiesEvent
import com.bitmovin.player.tracks.DefaultVideoQualities
import kotlinx.coroutines.flow.MutableStateFlow

/** A stored value and the flow of its changes. */
internal class StoreValue<T>(initial: T) {
    val flow = MutableStateFlow(initial)
    val value: T get() = flow.value
}

internal class ActiveSourceState {
    val connectionState = StoreValue(ConnectionState.Disconnected)
}

internal class SelectedSourceState {
    val videoQualityState = StoreValue(DefaultVideoQualities.AUTO)
}

internal class PeriodStore {
    val periods = MutableStateFlow<Map<PeriodKey, List<VideoQuality>>>(emptyMap())
}

internal class SourceState {
    val selectedVideoQuality = MutableStateFlow<VideoQuality?>(null)
    val downloadVideoQuality = MutableStateFlow<VideoQuality?>(null)
    val videoQualities = MutableStateFlow<List<VideoQuality>?>(null)
    val sideLoadedSubtitleTracks = MutableStateFlow<List<SubtitleTrack>>(emptyList())
    val manifestSubtitleTracks = MutableStateFlow<List<SubtitleTrack>>(emptyList())

    /** The qualities of the given period, or the latest posted when the period is not known. */
    fun getDownloadQualities(periodKey: PeriodKey?): List<VideoQuality>? = videoQualities.value
}

internal fun SourceState.getVideoQualities(): List<VideoQuality>? = videoQualities.value

internal interface Store {
    val state: SourceState
    fun dispatch(action: StoreAction)
}

internal class SourceStore(private val playlistStore: PlaylistStore, val sourceId: String) : Store {
    override val state = SourceState()
    val activeSource = ActiveSourceState()
    val selectedSource = SelectedSourceState()
    val periodStore = PeriodStore()

    override fun dispatch(action: StoreAction) {
        when (action) {
            is StoreAction.SetVideoQuality -> if (action.sourceId == sourceId) {
                state.selectedVideoQuality.value = action.videoQuality
                selectedSource.videoQualityState.flow.value = action.videoQuality
            }
            is StoreAction.SetVideoDownloadQuality -> if (action.sourceId == sourceId) state.downloadVideoQuality.value = action.videoQuality
            else -> playlistStore.dispatch(action)
        }
    }

    fun post(event: StoreEvent) {
        if (event.sourceId != sourceId) return
        when (event) {
            is VideoQualitiesEvent -> state.videoQualities.value = event.videoQualities
            is SideLoadedSubtitleTracksEvent -> state.sideLoadedSubtitleTracks.value = event.subtitleTracks
            is ManifestSubtitleTracksEvent -> state.manifestSubtitleTracks.value = event.subtitleTracks
        }
    }
}
