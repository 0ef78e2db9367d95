// Stands in for the SDK's metadata services; idle.
package com.bitmovin.player.metadata

import dagger.internal.Factory
import javax.inject.Provider

internal class MetadataDispatcher

/**
 * These factories ignore their providers, while Dagger-generated ones pass each one to the
 * constructor.
 */
internal object MetadataDispatcherFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<MetadataDispatcher> = Factory { MetadataDispatcher() }
}

internal class MetadataStore

internal object MetadataStoreFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<MetadataStore> = Factory { MetadataStore() }
}

internal typealias MetadataService = com.bitmovin.player.segments.SegmentService

internal object MetadataServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<com.bitmovin.player.quality.PlaybackQualityTranslator> = Factory { com.bitmovin.player.quality.PlaybackQualityTranslator() }
}
