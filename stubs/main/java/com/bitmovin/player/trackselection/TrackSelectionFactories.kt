// Stands in for the SDK's track selection DI factories: the resolver and the selector built as the DI component builds them.
package com.bitmovin.player.trackselection

import com.bitmovin.player.store.TrackStore
import com.bitmovin.player.trackselection.adaptive.AdaptationLogic
import dagger.internal.Factory
import javax.inject.Provider

internal object AdaptationLogicFactory {
    @JvmStatic fun create(): Factory<AdaptationLogic> = Factory { AdaptationLogic() }
}

internal object TrackSelectionResolverFactory {
    @JvmStatic fun create(store: Provider<TrackStore>): Factory<TrackSelectionResolver> = Factory { TrackSelectionResolver(store.get()) }
}

internal object BitmovinTrackSelectorFactory {
    @JvmStatic fun create(adaptationLogic: Provider<AdaptationLogic>, resolver: Provider<TrackSelectionResolver>): Factory<BitmovinTrackSelector> =
        Factory { BitmovinTrackSelector(adaptationLogic.get(), resolver.get()) }
}
