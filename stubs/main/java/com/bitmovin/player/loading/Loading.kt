// Stands in for the SDK's media loading parts of a source; the engine stand-in reads the playlist itself.
package com.bitmovin.player.loading

import dagger.internal.Factory
import javax.inject.Provider

internal class DataSourceBuilder

internal object DataSourceBuilderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<DataSourceBuilder> = Factory { DataSourceBuilder() }
}

internal class LoadErrorPolicy

internal object LoadErrorPolicyFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LoadErrorPolicy> = Factory { LoadErrorPolicy() }
}

internal class LoadDeficiencyReporter

internal object LoadDeficiencyReporterFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LoadDeficiencyReporter> = Factory { LoadDeficiencyReporter() }
}

internal class MediaLoader

internal object MediaLoaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<MediaLoader> = Factory { MediaLoader() }
}
