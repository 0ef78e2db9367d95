// Stands in for the SDK's caption loader; idle.
package com.bitmovin.player.captions

import dagger.internal.Factory
import javax.inject.Provider

internal class CaptionLoader

internal object CaptionLoaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CaptionLoader> = Factory { CaptionLoader() }
}
