// Stands in for the SDK's load control setup; the engine stand-in buffers nothing.
package com.bitmovin.player.loadcontrol

import dagger.internal.Factory
import javax.inject.Provider

internal class LoadControlConfig

internal object LoadControlConfigFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LoadControlConfig> = Factory { LoadControlConfig() }
}

internal class LoadControlProvider

internal object LoadControlProviderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LoadControlProvider> = Factory { LoadControlProvider() }
}
