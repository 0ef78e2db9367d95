/*
 * Routes the public player calls to either the local player or the casting player, and owns the
 * teardown of the whole player. Two selectors choose the target. activePlayer switches to the
 * casting player only once casting is established. activeOrTransitioningPlayer also switches while
 * a casting transition is in progress, and it drives play, pause, seek, the playing and paused
 * status and the source controller. A few setters always act on the local player and also forward
 * to the casting player. Both players are initialised with the playlist config at construction,
 * and dispose tears everything down in a fixed sequence, then clears the initialised flag and
 * emits Inactive.
 */
package com.bitmovin.player.playback

import com.bitmovin.player.ads.InternalPlayer
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.buffer.BufferSettingsProcessingService
import com.bitmovin.player.casting.CastingRemoteControl
import com.bitmovin.player.casting.CastingSessionRegistry
import com.bitmovin.player.config.PlaylistConfigTranslatorService
import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.live.LowLatencyApiImpl
import com.bitmovin.player.metadata.MetadataService
import com.bitmovin.player.period.ActivePeriodTranslator
import com.bitmovin.player.playhead.PlayheadModeProcessingService
import com.bitmovin.player.playlist.ActivePlayerSourceController
import com.bitmovin.player.playlist.PlaylistTransitionListener
import com.bitmovin.player.playlist.SourceController
import com.bitmovin.player.quality.PlaybackQualityTranslator
import com.bitmovin.player.store.PlayerInitialized
import com.bitmovin.player.store.PlayerStore
import com.bitmovin.player.store.StoreActions
import com.bitmovin.player.vr.VrApiImpl
import javax.inject.Inject

internal class PlayerFacade @Inject constructor(
    playlistConfig: PlaylistConfig,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter2,
    private val sourceRegistry: SourceRegistry,
    private val sourceProvider: SourceProvider,
    private val localPlayer: LocalPlayer,
    private val playlistConfigTranslator: PlaylistConfigTranslatorService?,
    private val playlistTransitioningService: PlaylistTransitionListener,
    private val exoPlayerPlaybackStateTranslator: ExoPlayerPlaybackStateTranslator,
    private val playbackProcessingService: PlaybackProcessingService,
    private val playheadModeProcessingService: PlayheadModeProcessingService,
    override val bufferApi: BufferApi,
    private val bufferSettingsProcessingService: BufferSettingsProcessingService,
    private val metadataService: MetadataService,
    private val activePeriodTranslator: ActivePeriodTranslator,
    private val playbackQualityTranslator: PlaybackQualityTranslator,
    private val remoteControl: CastingRemoteControl?,
    private val castingPlayer: CastingPlayer?,
    private val castingSessionRegistry: CastingSessionRegistry?
) : PlayerFacadeApi {

    // The casting player while casting, otherwise the local player
    private val activePlayer: InternalPlayer
        get() = castingPlayer.takeIf { remoteControl?.isCasting == true } ?: localPlayer

    // Also uses the casting player while a casting transition is in progress
    private val activeOrTransitioningPlayer: InternalPlayer
        get() = castingPlayer.takeIf { isCastingActive } ?: localPlayer

    /**
     * With no remote control this is false, so both selectors fall back to the local player; a
     * null castingPlayer has the same effect through the elvis operator.
     */
    private val isCastingActive: Boolean
        get() = remoteControl?.run {
            isCasting || isCastingTransitioning
        } ?: false

    /**
     * Built once at construction from both players and the remote control, not from whichever
     * player is active at that moment.
     */
    override val lowLatencyApi: LowLatencyApi = LowLatencyApiImpl(localPlayer, castingPlayer, remoteControl)

    override val vrApi: VrApi = VrApiImpl(localPlayer, castingPlayer, remoteControl)

    /**
     * The lambda reads activeOrTransitioningPlayer again on each invocation, so the controller is
     * not bound to one fixed player.
     */
    private val playerProvider: SourceController = ActivePlayerSourceController(sourceProvider) {
        activeOrTransitioningPlayer
    }

    init {
        // Prepare the players with the current playlistConfig.
        localPlayer.init(playlistConfig)
        // Skipped when no casting player is injected; otherwise both players start from the same
        // playlist config.
        castingPlayer?.init(playlistConfig)
    }

    /**
     * Releases the players and the casting session registry; casting parts that are null are
     * skipped.
     */
    private fun disposeSessions() {
        localPlayer.dispose()
        castingPlayer?.dispose()
        castingSessionRegistry?.dispose()
    }

    /**
     * Disposes the services and translators the facade holds; the playlist config translator is
     * optional and is skipped when absent.
     */
    private fun disposeComponents() {
        playlistConfigTranslator?.dispose()
        bufferSettingsProcessingService.dispose()
        playbackProcessingService.dispose()
        playheadModeProcessingService.dispose()
        metadataService.dispose()
        playlistTransitioningService.dispose()
        exoPlayerPlaybackStateTranslator.dispose()
        activePeriodTranslator.dispose()
        playbackQualityTranslator.dispose()
    }

    override val playbackVideoQuality: VideoQuality?
        get() = activePlayer.playbackVideoData

    /**
     * Disposes all components and sessions, unregisters the sources and marks the player as inactive.
     */
    override fun dispose() {
        // Components go first, then the local player is unloaded and the sessions disposed, and
        // only then are the sources unregistered; sourceProvider.sources is read after the players
        // are already disposed.
        disposeComponents()
        localPlayer.unload()
        disposeSessions()
        sourceRegistry.unregister(sourceProvider.sources)
        // Clearing this store entry marks the player as no longer initialised, and the Inactive
        // event is emitted only after every other step has returned.
        store[PlayerInitialized::class] = null
        eventEmitter.emit(PlayerEvent.Inactive())
    }

    override val currentSubtitle: SubtitleTrack?
        get() = activePlayer.subtitle

    override fun getAvailableAudioQualities(): List<AudioQuality> = activePlayer.getAvailableAudioQualities()

    override fun getAvailableSubtitles(): List<SubtitleTrack> = activePlayer.getAvailableSubtitles()

    override fun getCurrentTime(): Double = activePlayer.getCurrentTime()

    override fun getCurrentVideoFrameRate(): Float = activePlayer.getCurrentVideoFrameRate()

    override fun getDroppedVideoFrames(): Int = activePlayer.getDroppedVideoFrames()

    override fun getDuration(): Double = activePlayer.getDuration()

    override fun getMaxTimeShift(): Double = activePlayer.getMaxTimeShift()

    override fun getPlaybackSpeed(): Float = activePlayer.getPlaybackSpeed()

    override fun getPlaybackTimeOffsetToAbsoluteTime(): Double = activePlayer.getPlaybackTimeOffsetToAbsoluteTime()

    override fun getPlaybackTimeOffsetToRelativeTime(): Double = activePlayer.getPlaybackTimeOffsetToRelativeTime()

    override fun getTimeShift(): Double = activePlayer.getTimeShift()

    override fun isAd(): Boolean = activePlayer.isAd()

    /**
     * Always asks the local player, even while casting, whereas timeShift checks
     * activePlayer.isLive().
     */
    override fun isLive(): Boolean = localPlayer.isLive()

    /**
     * Status is read from the same player that play, pause and seek target, so it stays consistent
     * during a casting transition.
     */
    override fun isPaused(): Boolean = activeOrTransitioningPlayer.isPaused()

    override fun isPlaying(): Boolean = activeOrTransitioningPlayer.isPlaying()

    override fun isStalled(): Boolean = activePlayer.isStalled()

    /**
     * Only the casting player is refreshed; without one this does nothing.
     */
    override fun refresh() {
        castingPlayer?.refresh()
    }

    override val currentAudioQuality: AudioQuality?
        get() = activePlayer.audioQuality

    override val playbackAudioQuality: AudioQuality?
        get() = activePlayer.playbackAudioData

    override fun pause() {
        activeOrTransitioningPlayer.pause()
    }

    override fun play() {
        activeOrTransitioningPlayer.play()
    }

    /**
     * Requests preloading through a store action rather than by calling a player directly.
     */
    override fun preload() {
        store.dispatch(StoreActions.Playback.Preload)
    }

    override val playerSourceProvider: SourceController
        get() = playerProvider

    /**
     * The local track is always removed; the remote copy is removed only while casting is
     * established, not during a transition.
     */
    override fun removeSubtitle(trackId: String) {
        localPlayer.removeSubtitleTrack(trackId)
        if (remoteControl?.isCasting == true) {
            castingPlayer?.removeRemoteSubtitle(trackId)
        }
    }

    override val availableAudioTracks: List<AudioTrack>
        get() = activePlayer.getAvailableAudio()

    override fun scheduleAd(adItem: AdItem) {
        activePlayer.scheduleAd(adItem)
    }

    override fun seek(time: Double) {
        activeOrTransitioningPlayer.seek(time)
    }

    override fun setAudio(trackId: String) {
        activePlayer.setAudio(trackId)
    }

    override fun setAudioQuality(qualityId: String) {
        activePlayer.setAudioQuality(qualityId)
    }

    /**
     * The cap is always applied locally and is forwarded to the receiver only while isCasting is
     * true.
     */
    override fun setMaxSelectableVideoBitrate(maxSelectableVideoBitrate: Int) {
        localPlayer.applyMaxSelectableVideoBitrate(maxSelectableVideoBitrate)
        if (remoteControl?.isCasting == true) {
            castingPlayer?.applyRemoteMaxSelectableVideoBitrate(maxSelectableVideoBitrate)
        }
    }

    /**
     * The speed goes to the casting player whenever one exists, whether or not casting is active,
     * and is always applied locally as well.
     */
    override fun setPlaybackSpeed(playbackSpeed: Float) {
        castingPlayer?.applyRemotePlaybackSpeed(playbackSpeed)
        localPlayer.applyPlaybackSpeed(playbackSpeed)
    }

    override fun setSubtitle(subtitleId: String?) {
        activePlayer.setSubtitle(subtitleId)
    }

    override fun skipAd() {
        activePlayer.skipAd()
    }

    /**
     * Calls for content that is not live are dropped without effect; for example, a timeShift on a
     * VOD source leaves the position unchanged.
     */
    override fun timeShift(time: Double) {
        if (activePlayer.isLive()) {
            activePlayer.timeShift(time)
        }
    }

    /**
     * Taken from the source provider, so it does not depend on which player is active.
     */
    override val source: SourceItem?
        get() = sourceProvider.getActiveSource()

    override val currentAudioTrack: AudioTrack?
        get() = activePlayer.getAudio()
}
