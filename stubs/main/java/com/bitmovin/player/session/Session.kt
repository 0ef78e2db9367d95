// Stands in for the SDK's session services of a playlist and its sources; plain, as the engine stand-in keeps the time.
package com.bitmovin.player.session

import com.bitmovin.player.playback.Disposable
import dagger.internal.Factory
import javax.inject.Provider

internal class TimeService

internal object TimeServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<TimeService> = Factory { TimeService() }
}

internal class BufferLevelService

internal object BufferLevelServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<BufferLevelService> = Factory { BufferLevelService() }
}

internal class SessionService

internal object SessionServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SessionService> = Factory { SessionService() }
}

internal class SeekService

internal object SeekServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SeekService> = Factory { SeekService() }
}

internal class PlaylistTransitionService : Disposable {
    override fun dispose() {}
}

internal object PlaylistTransitionServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlaylistTransitionService> = Factory { PlaylistTransitionService() }
}

internal class RemoteSessionService

internal object RemoteSessionServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<RemoteSessionService> = Factory { RemoteSessionService() }
}

internal class SourceSessionService

internal object SourceSessionServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceSessionService> = Factory { SourceSessionService() }
}

internal class SourceDurationService

internal object SourceDurationServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceDurationService> = Factory { SourceDurationService() }
}

internal typealias SessionTracker = com.bitmovin.player.lifecycle.LifecycleCoordinator
