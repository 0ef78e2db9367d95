// Stands in for the SDK's ExoPlayer setup parts (renderers, engine holder) and their DI factories.
package com.bitmovin.player.exoplayer

import android.os.Handler
import com.bitmovin.player.timeline.ExoPlayerWrapper
import dagger.internal.Factory
import javax.inject.Provider

internal class RendererProvider

internal object RendererProviderFactory {
    @JvmStatic fun create(): Factory<RendererProvider> = Factory { RendererProvider() }
}

internal object ExoPlayerHolderFactory {
    @JvmStatic fun create(context: Provider<*>, handler: Provider<Handler>, vararg engineParts: Provider<*>): Factory<ExoPlayerWrapper> =
        Factory { ExoPlayerWrapper(handler.get()) }
}
