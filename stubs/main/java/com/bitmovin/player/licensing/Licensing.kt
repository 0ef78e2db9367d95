// Stands in for the source-scope services the DI component names licensing; plain and idle, checking nothing.
package com.bitmovin.player.licensing

import dagger.internal.Factory
import javax.inject.Provider

internal class LicenseRequestBuilder

/**
 * These factories ignore their providers, while Dagger-generated factories pass each provider's
 * value to the constructor.
 */
internal object LicenseRequestBuilderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LicenseRequestBuilder> = Factory { LicenseRequestBuilder() }
}

internal class LicenseResponseParser

internal object LicenseResponseParserFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LicenseResponseParser> = Factory { LicenseResponseParser() }
}

internal class LicenseClient

internal object LicenseClientFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LicenseClient> = Factory { LicenseClient() }
}

internal class LicenseService

internal object LicenseServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<LicenseService> = Factory { LicenseService() }
}
