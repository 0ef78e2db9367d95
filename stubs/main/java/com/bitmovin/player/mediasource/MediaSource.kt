// Stands in for the SDK's media source services; idle.
package com.bitmovin.player.mediasource

import com.bitmovin.player.playback.Disposable
import dagger.internal.Factory
import javax.inject.Provider

internal class MediaSourceTracker : Disposable {
    override fun dispose() {}
}

/**
 * Ignores its providers, while a Dagger-generated factory passes each one to the constructor.
 */
internal object MediaSourceTrackerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<MediaSourceTracker> = Factory { MediaSourceTracker() }
}

internal class MediaSourceConfig

internal object MediaSourceConfigFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<MediaSourceConfig> = Factory { MediaSourceConfig() }
}

internal class MediaSourceService

internal object MediaSourceServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<MediaSourceService> = Factory { MediaSourceService() }
}
