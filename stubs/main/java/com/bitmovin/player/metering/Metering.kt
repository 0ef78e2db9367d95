// Stands in for the SDK's bandwidth meter setup; the engine stand-in measures nothing.
package com.bitmovin.player.metering

import dagger.internal.Factory
import javax.inject.Provider

internal class BandwidthMeterProvider

internal object BandwidthMeterProviderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<BandwidthMeterProvider> = Factory { BandwidthMeterProvider() }
}
