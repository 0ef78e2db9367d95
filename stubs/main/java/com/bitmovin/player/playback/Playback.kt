// Stands in for the SDK's playback package: sources of a playlist, playback services, player contracts and their DI factories.
package com.bitmovin.player.playback

import com.bitmovin.player.ads.InternalPlayer
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ConfigService
import com.bitmovin.player.state.PlaylistStore
import dagger.internal.Factory
import javax.inject.Provider

internal interface Disposable {
    fun dispose()
}

internal interface SourceObserver : Disposable

internal class PlayerOptions

/** A source of the loaded playlist. */
internal interface SourceItem : Source {
    val id: String
    val availableVideoQualities: List<VideoQuality>
    val selectedVideoQuality: VideoQuality?
    fun getThumbnail(time: Double): Thumbnail?
    fun setVideoQuality(qualityId: String)
}

/** A source as loaded: the stream is read whole, so it offers no quality choice and no thumbnails. */
internal class DefaultSourceItem(override val config: SourceConfig, override val id: String) : SourceItem {
    override val availableVideoQualities: List<VideoQuality> get() = emptyList()
    override val selectedVideoQuality: VideoQuality? get() = null
    override fun getThumbnail(time: Double): Thumbnail? = null
    override fun setVideoQuality(qualityId: String) {}
}

internal interface PlaylistSource {
    val sources: List<SourceItem>
}

/** Turns the playlist config's sources into the playlist's source items. */
internal class DefaultPlaylistSource(playlistConfig: PlaylistConfig) : PlaylistSource {
    override var sources: List<SourceItem> = playlistConfig.sources.mapIndexed { index, source ->
        source as? SourceItem ?: DefaultSourceItem(source.config, "source-$index")
    }
        private set

    fun unregister(sources: List<SourceItem>) {
        this.sources = this.sources - sources.toSet()
    }
}

internal typealias SourceRegistry = DefaultPlaylistSource

internal typealias PlaybackController = ConfigService

internal interface PlaybackService {
    fun seek(source: SourceItem, position: Double)
}

/** Local playback service; the engine stand-in plays the playlist's first source only, so a seek through the playlist API is not carried out. */
internal class DefaultPlaybackService : PlaybackService {
    override fun seek(source: SourceItem, position: Double) {}
}

/** Playback on a cast receiver; idle, as the app sets up no casting. */
internal class CastPlaybackService : PlaybackService {
    override fun seek(source: SourceItem, position: Double) {}
}

internal interface LocalPlayer : InternalPlayer {
    fun init(playlistConfig: PlaylistConfig)
    fun unload()
    fun dispose()
    fun removeSubtitleTrack(trackId: String)
    fun applyMaxSelectableVideoBitrate(maxBitrate: Int)
    fun applyPlaybackSpeed(speed: Float)
}

internal interface CastingPlayer : InternalPlayer {
    fun init(playlistConfig: PlaylistConfig)
    fun dispose()
    fun refresh()
    fun removeRemoteSubtitle(trackId: String)
    fun applyRemoteMaxSelectableVideoBitrate(maxBitrate: Int)
    fun applyRemotePlaybackSpeed(speed: Float)
}

/** The cast receiver's player; idle, as the app sets up no casting. */
internal class CastPlaybackController(private val playlist: com.bitmovin.player.playlist.SourceController) : CastingPlayer {
    override fun getPlaylist() = playlist
    override fun init(playlistConfig: PlaylistConfig) {}
    override fun dispose() {}
    override fun refresh() {}
    override fun removeRemoteSubtitle(trackId: String) {}
    override fun applyRemoteMaxSelectableVideoBitrate(maxBitrate: Int) {}
    override fun applyRemotePlaybackSpeed(speed: Float) {}
}

internal class PlaybackStateObserver : Disposable {
    override fun dispose() {}
}

internal typealias ExoPlayerPlaybackStateTranslator = PlaybackStateObserver

internal class PlaybackSwitcher : Disposable {
    override fun dispose() {}
}

internal typealias PlaybackProcessingService = PlaybackSwitcher

internal class AppLifecycleTracker
internal class PlaybackProgressTracker
internal class SourceLoader

/**
 * The context provider is never read, while a Dagger-generated factory passes every provider to
 * the constructor.
 */
internal object PlayerConfigServiceFactory {
    @JvmStatic fun create(context: Provider<*>, playerConfig: Provider<com.bitmovin.player.api.PlayerConfig>): Factory<ConfigService> =
        Factory { ConfigService(playerConfig.get()) }
}

/**
 * This factory and the other vararg factories here that build with no arguments ignore their
 * providers, while Dagger-generated factories pass each one to the constructor.
 */
internal object AppLifecycleTrackerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AppLifecycleTracker> = Factory { AppLifecycleTracker() }
}

internal object VolumeManagerFactory {
    @JvmStatic fun create(
        scopeProvider: Provider<com.bitmovin.player.support.PlayerSession>,
        store: Provider<com.bitmovin.player.store.TrackStore>,
        eventEmitter: Provider<com.bitmovin.player.event.EventEmitter2>,
        exoPlayer: Provider<com.bitmovin.player.timeline.ExoPlayerWrapper>
    ): Factory<VolumeManager> = Factory { VolumeManager(scopeProvider.get(), store.get(), eventEmitter.get(), exoPlayer.get()) }
}

/**
 * Only the playlist config is read, and the event emitter and store providers are ignored, though
 * a Dagger-generated factory would pass them on.
 */
internal object DefaultPlaylistSourceFactory {
    @JvmStatic fun create(eventEmitter: Provider<*>, store: Provider<*>, playlistConfig: Provider<PlaylistConfig>): Factory<DefaultPlaylistSource> =
        Factory { DefaultPlaylistSource(playlistConfig.get()) }
}

internal object SourceRegistryFactory {
    @JvmStatic fun create(store: Provider<PlaylistStore>, playlistSource: Provider<DefaultPlaylistSource>): Factory<SourceProvider> =
        Factory { SourceProvider(store.get(), playlistSource.get()) }
}

internal object PlaybackProgressTrackerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlaybackProgressTracker> = Factory { PlaybackProgressTracker() }
}

internal object DefaultPlaybackServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<DefaultPlaybackService> = Factory { DefaultPlaybackService() }
}

/**
 * Reads only three of its providers, while a Dagger-generated factory passes every one to the
 * constructor.
 */
internal object LocalPlaybackControllerFactory {
    @JvmStatic fun create(
        store: Provider<*>,
        eventEmitter: Provider<com.bitmovin.player.event.EventEmitter2>,
        configService: Provider<*>,
        deficiencyService: Provider<out com.bitmovin.player.deficiency.AnalyticsCollector>,
        vararg services: Provider<*>
    ): Factory<LocalPlaybackController> = Factory {
        // services[14] is the rendering controller: the playlist API of the local player.
        LocalPlaybackController(eventEmitter.get(), deficiencyService.get(), services[14].get() as com.bitmovin.player.playlist.SourceController)
    }
}

internal object PlaybackStateObserverFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlaybackStateObserver> = Factory { PlaybackStateObserver() }
}

internal object CastPlaybackServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastPlaybackService> = Factory { CastPlaybackService() }
}

internal object PlaybackSwitcherFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlaybackSwitcher> = Factory { PlaybackSwitcher() }
}

/**
 * Reads only one provider and ignores all the others, which a Dagger-generated factory would pass
 * to the constructor.
 */
internal object CastPlaybackControllerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastPlaybackController> = Factory {
        // deps[14] is the remote rendering controller: the playlist API of the cast player.
        CastPlaybackController(deps[14].get() as com.bitmovin.player.playlist.SourceController)
    }
}

@Suppress("UNCHECKED_CAST")
internal object DefaultPlaylistControllerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlayerFacade> = Factory {
        fun <T> arg(index: Int): T = deps[index].get() as T
        PlayerFacade(
            arg(0), arg(1), arg(2), arg(3), arg(4), arg(5), arg(6), arg(7), arg(8), arg(9),
            arg(10), arg(11), arg(12), arg(13), arg(14), arg(15), arg(16), arg(17), arg(18)
        )
    }
}

internal object SourceLoaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceLoader> = Factory { SourceLoader() }
}

internal object SourceControllerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<com.bitmovin.player.playlist.SourceController> =
        Factory { com.bitmovin.player.playlist.EmptySourceController }
}
