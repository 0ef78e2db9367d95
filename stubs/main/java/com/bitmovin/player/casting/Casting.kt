// Stands in for the SDK's cast parts (Google Cast); the app sets up no casting, so they are built but stay idle.
package com.bitmovin.player.casting

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.playback.SourceItem
import com.bitmovin.player.support.PlayerComponentFactory
import com.bitmovin.player.support.PlayerSession
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import dagger.internal.Factory
import javax.inject.Provider

/** Cast sessions of the player; the cast context is asked for only when casting starts, which never happens here. */
internal class CastSessionManager(private val castContext: Provider<CastContext>) : Disposable {
    override fun dispose() {}
}

internal typealias CastSourceLoader = CastSessionManager

/** Cast state and commands as the player and the facade see them. */
internal class CastEventForwarder {
    val isCastAvailable = false
    val isCasting = false
    val isCastingTransitioning = false

    fun castVideo() {}

    fun castStop() {}
}

internal typealias CastRemoteControl = CastEventForwarder
internal typealias CastingRemoteControl = CastEventForwarder

internal class CastPlaybackSwitcher : Disposable {
    override fun dispose() {}
}

internal typealias CastingSessionRegistry = CastPlaybackSwitcher

internal class PlayerState(val isReady: Boolean)

internal interface MediaQueueSession

internal class CastMediaQueueSession(val mediaQueue: MediaQueue, val scopeProvider: PlayerSession) : MediaQueueSession

internal class CastSession(val sources: List<SourceItem>, val remoteControlConfig: RemoteControlConfig, val factory: PlayerComponentFactory)

internal class CastSourceSession(val sourceConfig: SourceConfig, val remoteControlConfig: RemoteControlConfig)

internal class CastMediaLoader
internal class CastViewTracker
internal class CastMessageHandler
internal class CastSessionListener
internal class CastService
internal class CastStatusReporter
internal class CastPlaylistSync

internal object CastSessionManagerFactory {
    @JvmStatic fun create(scope: Provider<*>, store: Provider<*>, eventEmitter: Provider<*>, castContext: Provider<CastContext>): Factory<CastSessionManager> =
        Factory { CastSessionManager(castContext) }
}

internal object CastEventForwarderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastEventForwarder> = Factory { CastEventForwarder() }
}

internal object CastPlaybackSwitcherFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastPlaybackSwitcher> = Factory { CastPlaybackSwitcher() }
}

internal object CastMediaLoaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastMediaLoader> = Factory { CastMediaLoader() }
}

internal object CastViewTrackerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastViewTracker> = Factory { CastViewTracker() }
}

internal object CastMessageHandlerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastMessageHandler> = Factory { CastMessageHandler() }
}

internal object CastSessionListenerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastSessionListener> = Factory { CastSessionListener() }
}

internal object CastServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastService> = Factory { CastService() }
}

internal object CastStatusReporterFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastStatusReporter> = Factory { CastStatusReporter() }
}

internal object CastPlaylistSyncFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastPlaylistSync> = Factory { CastPlaylistSync() }
}
