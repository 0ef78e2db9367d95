/*
 * Implements the public player interface by forwarding most calls to one current playback session,
 * which is built from a playlist and replaced on each load. Getters return fixed fallbacks while
 * no session exists. Volume and mute requests go through the track store to remote or local state,
 * depending on the cast connection. Player and source error events are posted to the main handler,
 * where they unload the session and, for license errors, destroy the player. A destroyed flag, set
 * once in releaseResources, makes most later calls do nothing, and setPlayerComponent has to be
 * called before any load.
 */
package com.bitmovin.player.ads

import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.EmptyPlaylistException
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.advertising.AdContainer
import com.bitmovin.player.casting.CastRemoteControl
import com.bitmovin.player.casting.CastSourceLoader
import com.bitmovin.player.core.ConfigService
import com.bitmovin.player.core.PlaybackSession
import com.bitmovin.player.playback.SourceItem
import com.bitmovin.player.playback.VolumeManager
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.bitmovin.player.di.PlayerComponent
import com.bitmovin.player.drm.DrmSessionManagerCache
import com.bitmovin.player.error.exception.PlayerDeficiencyException
import com.bitmovin.player.error.exception.SourceDeficiencyException
import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.live.LowLatencyApiWithoutPlaylist
import com.bitmovin.player.playlist.EmptySourceController
import com.bitmovin.player.playlist.SourceController
import com.bitmovin.player.session.SessionTracker
import com.bitmovin.player.state.ConnectionState
import com.bitmovin.player.state.hasEstablishedConnection
import com.bitmovin.player.store.StoreAction
import com.bitmovin.player.store.TrackStore
import com.bitmovin.player.store.activeVolumeState
import com.bitmovin.player.time.ClockSynchronizationService

import javax.inject.Inject

import kotlin.reflect.KClass

internal class PlayerImpl @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val eventEmitter: EventEmitter2,
    private val store: TrackStore,
    private val configService: ConfigService,
    private val deficiencyService: AnalyticsCollector,
    private val sessionTracker: SessionTracker?,
    private val limitedBufferApi: BufferApi,
    private val exoPlayer: ExoPlayerWrapper,
    private val clockSynchronizationService: ClockSynchronizationService,
    private val localVolumeProcessingService: VolumeManager,
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val vrApi: VrApi,
    private val adContainer: AdContainer?,
    private var sourceLoader: CastSourceLoader?,
    private val remoteControl: CastRemoteControl?
) : Player {

    /**
     * Reading this before setPlayerComponent throws UninitializedPropertyAccessException. In
     * loadPlaylist that exception is caught and handed to reportError, which rethrows it because
     * it is not a deficiency exception.
     */
    private lateinit var playerComponent: PlayerComponent

    /**
     * Null before the first load, after unload, after a load whose session creation failed, and
     * after destroy. Every delegating getter below falls back to a default while it is null.
     */
    private var playbackSession: PlaybackSession? = null
    /**
     * Only ever set to true and never reset, so a destroyed instance stays inert.
     */
    private var destroyed: Boolean = false

    init{
        // Both error kinds share one handler, registered at construction so that errors are caught
        // even before the first load.
        eventEmitter.on(PlayerEvent.Error::class, this::postError)
        eventEmitter.on(SourceEvent.Error::class, this::postError)
        sessionTracker?.start()
    }

    fun setPlayerComponent(playerComponent: PlayerComponent) {
        this.playerComponent = playerComponent
    }

    /**
     * Posting defers handling to a later turn of the main handler's loop instead of running it
     * inside the emitter's emit call, which may still be in progress.
     */
    private fun postError(errorEvent: ErrorEvent) {
        mainHandler.post {
            handleErrorEvent(errorEvent)
        }
    }

    private fun releaseResources() {
        // The flag is set before any cleanup step, so a second call returns at once, including one
        // made from a Destroy event listener.
        if (destroyed) return
        destroyed = true
        store.dispatch(StoreAction.Destroy)
        eventEmitter.emit(PlayerEvent.Destroy())
        // The session is disposed only after the store and listeners have been told about the
        // destruction. From here on, every session-delegating method does nothing.
        disposePlaybackSession()
        sessionTracker?.dispose()
        clockSynchronizationService.dispose()
        localVolumeProcessingService.dispose()
        sourceLoader?.dispose()
        // Cleared so that later code cannot reach the disposed loader through this field.
        sourceLoader = null
        drmSessionManagerCache.clear()
        // The underlying player is released last, after every service that might still use it has
        // been disposed.
        exoPlayer.release()
    }

    /**
     * Starts playback automatically if autoplay is enabled, unless a connection is established.
     */
    private fun autoplayIfNeeded() {
        if (store.state.connectionState.value.hasEstablishedConnection()) return

        // This reads the config service rather than the constructor config, so options applied in
        // loadPlaylist decide whether autoplay happens. With no session, nothing plays.
        if (configService.playerConfig.playbackConfig.isAutoplayEnabled) {
            playbackSession?.play()
        }
    }

    private fun disposePlaybackSession() {
        val session = playbackSession
        // The field is cleared before dispose runs, so calls made during disposal see no session,
        // and a re-entrant call cannot dispose the same session twice.
        playbackSession = null

        session?.dispose()
    }

    override fun castStop() {
        if (destroyed) return
        remoteControl?.castStop()
    }

    override fun castVideo() {
        if (destroyed) return
        remoteControl?.castVideo()
    }

    override fun destroy() {
        releaseResources()
    }

    override fun getAudio(): AudioTrack? = playbackSession?.audio

    override fun getAudioQuality(): AudioQuality? = playbackSession?.audioQuality

    override fun getAvailableAudio(): List<AudioTrack> = playbackSession?.availableAudio ?: listOf()

    override fun getAvailableAudioQualities(): List<AudioQuality> = playbackSession?.availableAudioQualities ?: listOf()

    override fun getAvailableSubtitles(): List<SubtitleTrack> = playbackSession?.availableSubtitles ?: listOf()

    /**
     * Video qualities come from the current source item rather than the session itself, so they
     * are empty when the session has no source.
     */
    override fun getAvailableVideoQualities(): List<VideoQuality> = playbackSession?.source?.availableVideoQualities ?: listOf()

    /**
     * Without a session, a limited buffer API is returned instead of null, so callers always get
     * an object.
     */
    override fun getBuffer(): BufferApi = playbackSession?.buffer ?: limitedBufferApi

    /**
     * After destroy, the config passed at construction is returned instead of the config service's
     * copy, which applyOptions may have changed.
     */
    override fun getConfig(): PlayerConfig = if (destroyed) playerConfig else configService.playerConfig

    override fun getCurrentTime(): Double = playbackSession?.currentTime ?: 0.0

    override fun getCurrentVideoFrameRate(): Float = playbackSession?.currentVideoFrameRate ?: 0f

    override fun getDroppedVideoFrames(): Int = playbackSession?.droppedVideoFrames ?: 0

    /**
     * A duration of -1.0 marks that no session is loaded, which keeps it apart from a real
     * zero-length duration.
     */
    override fun getDuration(): Double = playbackSession?.duration ?: -1.0

    override fun getLowLatency(): LowLatencyApi = playbackSession?.lowLatency ?: LowLatencyApiWithoutPlaylist

    /**
     * Negative infinity is returned when nothing is loaded, and getTimeShift does the same.
     */
    override fun getMaxTimeShift(): Double = playbackSession?.maxTimeShift ?: Double.NEGATIVE_INFINITY

    override fun getPlaybackAudioData(): AudioQuality? = playbackSession?.playbackAudioData

    override fun getPlaybackSpeed(): Float = playbackSession?.playbackSpeed ?: 1f

    override fun getPlaybackTimeOffsetToAbsoluteTime() =
        playbackSession?.playbackTimeOffsetToAbsoluteTime ?: 0.0

    override fun getPlaybackTimeOffsetToRelativeTime() =
        playbackSession?.playbackTimeOffsetToRelativeTime ?: 0.0

    override fun getPlaybackVideoData(): VideoQuality? = playbackSession?.playbackVideoData

    override fun getPlaylist(): SourceController = playbackSession?.playlist ?: EmptySourceController

    override fun getSubtitle(): SubtitleTrack? = playbackSession?.subtitle

    override fun getThumbnail(time: Double): Thumbnail? = playbackSession?.source?.getThumbnail(time)

    override fun getTimeShift(): Double = playbackSession?.timeShift ?: Double.NEGATIVE_INFINITY

    override fun getVideoQuality(): VideoQuality? = playbackSession?.source?.selectedVideoQuality

    /**
     * Volume is read from the store, not the session, so it stays readable with nothing loaded and
     * after destroy. activeVolumeState chooses between local and remote state.
     */
    override fun getVolume(): Int = activeVolumeState(store.state).volume

    override fun getVr(): VrApi = playbackSession?.vr ?: vrApi

    override fun getSource(): SourceItem? = playbackSession?.source

    override fun isAd(): Boolean = playbackSession?.isAd ?: false

    /**
     * A destroyed player always reports false, even if the remote control still exists.
     */
    override fun isCastAvailable(): Boolean = if (destroyed) false else remoteControl?.isCastAvailable ?: false

    override fun isCasting(): Boolean = if (destroyed) false else remoteControl?.isCasting ?: false

    override fun isLive(): Boolean = playbackSession?.isLive ?: false

    override fun isMuted(): Boolean = with (store.state) {
        // Only the Connected state reads remote mute. For example, any other connection state,
        // Disconnected included, reports the local mute flag.
        when (connectionState.value) {
            ConnectionState.Connected -> remoteVolume.value.isMuted
            else -> localVolume.value.isMuted
        }
    }

    override fun isPaused(): Boolean = playbackSession?.isPaused ?: false

    override fun isPlaying(): Boolean = playbackSession?.isPlaying ?: false

    override fun isStalled(): Boolean = playbackSession?.isStalled ?: false

    override fun load(source: Source) {
        // A single source is wrapped in a one-item playlist, so the empty-playlist check in the
        // main load can never fail for this overload.
        load(PlaylistConfig(listOf(source)))
    }

    override fun load(sourceConfig: SourceConfig) {
        // The config is first turned into a Source, then takes the same one-item playlist path.
        load(PlaylistConfig(listOf(Source.create(sourceConfig))))
    }

    override fun mute() {
        if (destroyed) return
        // Uses the same routing as isMuted, so mute and the reported mute state always refer to
        // the same volume state.
        when (store.state.connectionState.value) {
            ConnectionState.Connected -> {
                store.dispatch(StoreAction.MuteRemote)
            }
            else -> {
                store.dispatch(StoreAction.MuteLocal)
            }
        }
    }

    override fun onPause() {}

    override fun onResume() {
        if (destroyed) return
        // The foreground flag is cleared on both resume and start, while only onStop sets it.
        store.dispatch(StoreAction.SetInBackground(false))
        // Starts playback when in an ad.
        if (playbackSession?.isAd == true) {
            playbackSession?.play()
        }
    }

    override fun onStart() {
        if (destroyed) return
        store.dispatch(StoreAction.SetInBackground(false))
    }

    override fun onStop() {
        if (destroyed) return
        store.dispatch(StoreAction.SetInBackground(true))
        // With no session, the only effect is the background flag.
        val session = playbackSession ?: return
        val isDisconnected = store.state.connectionState.value == ConnectionState.Disconnected
        // This is read as (playing and disconnected) or ad. For example, content playing while
        // Connected keeps playing, but an ad is paused whatever the connection state.
        if (session.isPlaying && isDisconnected || session.isAd) {
            playbackSession?.pause()
        }
    }

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) {
        if (destroyed) return
        eventEmitter.nextExternal(eventClass, action)
    }

    override fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        if (destroyed) return
        eventEmitter.off(eventClass, action)
    }

    override fun <E : Event> off(action: (E) -> Unit) {
        if (destroyed) return
        eventEmitter.off(action)
    }

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        if (destroyed) return
        eventEmitter.onExternal(eventClass, action)
    }

    override fun pause() {
        playbackSession?.pause()
    }

    override fun play() {
        playbackSession?.play()
    }

    override fun preload() {
        playbackSession?.preload()
    }

    override fun removeSubtitle(trackId: String) {
        playbackSession?.removeSubtitle(trackId)
    }

    override fun scheduleAd(adItem: AdItem) {
        playbackSession?.scheduleAd(adItem)
    }

    override fun seek(time: Double) {
        // Negative times are clamped. For example, seek(-5.0) becomes seek(0.0), while larger
        // values pass through unchanged.
        val safeTime = if (time < 0.0) {
            0.0
        } else {
            time
        }

        playbackSession?.seek(safeTime)
    }

    override fun setAdViewGroup(adViewGroup: ViewGroup?) {
        if (destroyed) return
        adContainer?.setViewGroup(adViewGroup)
    }

    override fun setAudio(trackId: String) {
        playbackSession?.setAudio(trackId)
    }

    override fun setAudioQuality(qualityId: String) {
        playbackSession?.setAudioQuality(qualityId)
    }

    override fun setMaxSelectableVideoBitrate(maxBitrate: Int) {
        playbackSession?.setMaxSelectableVideoBitrate(maxBitrate)
    }

    override fun setPlaybackSpeed(speed: Float) {
        playbackSession?.setPlaybackSpeed(speed)
    }

    override fun setSubtitle(trackId: String?) {
        playbackSession?.setSubtitle(trackId)
    }

    override fun setSurface(surface: Surface?) {
        if (destroyed) return
        exoPlayer.setSurface(surface)
    }

    override fun setVideoQuality(qualityId: String) {
        playbackSession?.source?.setVideoQuality(qualityId)
    }

    override fun setVolume(volume: Int) {
        when (store.state.connectionState.value) {
            ConnectionState.Connected -> store.dispatch(StoreAction.SetRemoteVolume(volume))
            else -> store.dispatch(StoreAction.SetLocalVolume(volume))
        }
    }

    override fun skipAd() {
        playbackSession?.skipAd()
    }

    override fun timeShift(offsetToLiveInSeconds: Double) {
        playbackSession?.timeShift(offsetToLiveInSeconds)
    }

    override fun unload() {
        // The session is unloaded before it is disposed and cleared. After that, getters return
        // their fallbacks until the next load.
        playbackSession?.unload()
        disposePlaybackSession()
    }

    override fun unmute() {
        if (destroyed) return
        when (store.state.connectionState.value) {
            ConnectionState.Connected -> store.dispatch(StoreAction.UnmuteRemote)
            else -> store.dispatch(StoreAction.UnmuteLocal)
        }
    }

    override fun setSurface(holder: SurfaceHolder?) {
        if (destroyed) return
        exoPlayer.setSurface(holder)
    }

    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        // Every error unloads the current session, whatever its code.
        unload()

        val error = errorEvent.code
        when (error) {
            // Only these two license codes go further and destroy the player. Any other code stops
            // after the unload.
            PlayerErrorCode.LicenseKeyNotFound,
            PlayerErrorCode.LicenseAuthenticationFailed -> {
                destroy()
                if (!destroyed) {
                    releaseResources()
                }
            }
        }
    }

    override fun load(playlistConfig: PlaylistConfig) {
        // A destroyed player returns silently, even for an empty playlist, so the exception below
        // is thrown only on a live player.
        if (destroyed) return

        if (playlistConfig.sources.isEmpty()) throw EmptyPlaylistException()

        loadPlaylist(playlistConfig)
    }

    private fun loadPlaylist(playlistConfig: PlaylistConfig) {
        // Dispose an existing session, if there is one
        disposePlaybackSession()

        // Options are applied before the session is created, so the autoplay check below sees
        // them.
        configService.applyOptions(playlistConfig.options)

        // If a known deficiency is reported, playbackSession stays null because the old session
        // was already disposed. Active is still emitted, and autoplay then does nothing.
        try {
            val sessionComponent = playerComponent.playlistComponentFactory().createPlaylist(playlistConfig)
            // If the controller is not a PlaybackSession, the ClassCastException is caught and
            // then rethrown by reportError.
            playbackSession = sessionComponent.playlistController as PlaybackSession
        } catch (t: Throwable) {
            reportError(t)
        }

        // Active is emitted before autoplay, so play is requested only after listeners have seen
        // the player become active.
        eventEmitter.emit(PlayerEvent.Active())

        autoplayIfNeeded()
    }

    // Reports known loading failures to the deficiency service and rethrows any other.
    private fun reportError(throwable: Throwable) = when (throwable) {
        is PlayerDeficiencyException -> deficiencyService.report(throwable.deficiency)
        is SourceDeficiencyException -> deficiencyService.report(throwable.deficiency)
        else -> throw throwable
    }

}
