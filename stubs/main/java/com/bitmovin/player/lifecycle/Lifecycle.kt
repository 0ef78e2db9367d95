// Stands in for the SDK's lifecycle coordinator (the player's session tracker); idle.
package com.bitmovin.player.lifecycle

import dagger.internal.Factory
import javax.inject.Provider

internal class LifecycleCoordinator {
    fun start() {}

    fun dispose() {}
}

internal object LifecycleCoordinatorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LifecycleCoordinator> = Factory { LifecycleCoordinator() }
}
