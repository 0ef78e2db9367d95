// Stands in for the SDK's audio track services (local and cast); the engine stand-in has no tracks.
package com.bitmovin.player.audio

import dagger.internal.Factory
import javax.inject.Provider

internal class AudioService

internal object AudioServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AudioService> = Factory { AudioService() }
}

internal class CastAudioService

internal object CastAudioServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastAudioService> = Factory { CastAudioService() }
}
