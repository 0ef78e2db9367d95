// Stands in for the SDK's monitors of player, playlist, sources and renderers; plain and idle.
package com.bitmovin.player.monitoring

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.playback.Disposable
import dagger.internal.Factory
import javax.inject.Provider

internal class PlayerMonitor : BufferApi

/**
 * These factories ignore their providers, while Dagger-generated ones pass each provider's value
 * to the constructor.
 */
internal object PlayerMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlayerMonitor> = Factory { PlayerMonitor() }
}

internal class SourceMonitor

internal object SourceMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceMonitor> = Factory { SourceMonitor() }
}

internal class PlaylistMonitor : BufferApi

internal object PlaylistMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlaylistMonitor> = Factory { PlaylistMonitor() }
}

internal class RendererMonitor : Disposable {
    override fun dispose() {}
}

internal object RendererMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<RendererMonitor> = Factory { RendererMonitor() }
}

internal class SourceLoadMonitor

internal object SourceLoadMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceLoadMonitor> = Factory { SourceLoadMonitor() }
}

internal class SourceLoadReporter

internal object SourceLoadReporterFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceLoadReporter> = Factory { SourceLoadReporter() }
}

internal class SourceRendererMonitor

internal object SourceRendererMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceRendererMonitor> = Factory { SourceRendererMonitor() }
}

internal class SourceRendererReporter

internal object SourceRendererReporterFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceRendererReporter> = Factory { SourceRendererReporter() }
}
