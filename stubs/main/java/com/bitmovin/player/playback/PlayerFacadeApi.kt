// Stands in for the SDK's playlist-controller API under the names the facade uses, bridged to the session's names.
package com.bitmovin.player.playback

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.core.PlaybackSession
import com.bitmovin.player.playlist.SourceController

internal interface PlayerFacadeApi : PlaybackSession {
    val bufferApi: BufferApi
    val lowLatencyApi: LowLatencyApi
    val vrApi: VrApi
    val playbackVideoQuality: VideoQuality?
    val currentSubtitle: SubtitleTrack?
    val currentAudioQuality: AudioQuality?
    val playbackAudioQuality: AudioQuality?
    val availableAudioTracks: List<AudioTrack>
    val currentAudioTrack: AudioTrack?
    val playerSourceProvider: SourceController

    fun refresh()

    override fun getBuffer() = bufferApi
    override fun getLowLatency() = lowLatencyApi
    override fun getVr() = vrApi
    override fun getPlaybackVideoData() = playbackVideoQuality
    override fun getSubtitle() = currentSubtitle
    override fun getAudioQuality() = currentAudioQuality
    override fun getPlaybackAudioData() = playbackAudioQuality
    override fun getAvailableAudio() = availableAudioTracks
    override fun getAudio() = currentAudioTrack
    override fun getPlaylist() = playerSourceProvider

    /** The facade unloads its players when it is disposed, which follows at once. */
    override fun unload() {}
}
