// Stands in for the SDK's subtitle services of a source; idle.
package com.bitmovin.player.subtitles

import dagger.internal.Factory
import javax.inject.Provider

internal class SubtitleParserRegistry

internal object SubtitleParserRegistryFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SubtitleParserRegistry> = Factory { SubtitleParserRegistry() }
}

internal class SubtitleAssetLoader

internal object SubtitleAssetLoaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SubtitleAssetLoader> = Factory { SubtitleAssetLoader() }
}

internal class SubtitleService

internal object SubtitleServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SubtitleService> = Factory { SubtitleService() }
}
