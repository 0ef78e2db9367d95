// Stands in for the SDK's audio quality services (local and cast); the engine stand-in has no qualities.
package com.bitmovin.player.audioquality

import dagger.internal.Factory
import javax.inject.Provider

internal class AudioQualityService

internal object AudioQualityServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AudioQualityService> = Factory { AudioQualityService() }
}

internal class CastAudioQualityService

internal object CastAudioQualityServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastAudioQualityService> = Factory { CastAudioQualityService() }
}
