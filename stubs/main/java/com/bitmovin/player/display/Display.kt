// Stands in for the SDK's display service (used by VR); idle.
package com.bitmovin.player.display

import dagger.internal.Factory
import javax.inject.Provider

internal class DisplayService

internal object DisplayServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<DisplayService> = Factory { DisplayService() }
}
