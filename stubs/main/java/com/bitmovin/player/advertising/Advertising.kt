// Stands in for the SDK's advertising parts; the app schedules no ads, so they stay idle.
package com.bitmovin.player.advertising

import android.view.ViewGroup
import dagger.internal.Factory
import javax.inject.Provider

internal class AdvertisingSupport {
    var viewGroup: ViewGroup? = null
        private set

    fun setViewGroup(viewGroup: ViewGroup?) {
        this.viewGroup = viewGroup
    }
}

internal object AdvertisingSupportFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AdvertisingSupport> = Factory { AdvertisingSupport() }
}

internal class AdEventRelay

internal object AdEventRelayFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AdEventRelay> = Factory { AdEventRelay() }
}

internal class AdScheduler

internal object AdSchedulerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AdScheduler> = Factory { AdScheduler() }
}

internal class AdPlaybackTracker

internal object AdPlaybackTrackerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<AdPlaybackTracker> = Factory { AdPlaybackTracker() }
}

internal typealias AdContainer = AdvertisingSupport
