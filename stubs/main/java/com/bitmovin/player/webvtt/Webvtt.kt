// Stands in for the SDK's WebVTT parser and loader; idle.
package com.bitmovin.player.webvtt

import dagger.internal.Factory
import javax.inject.Provider

internal class WebvttParser

internal object WebvttParserFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<WebvttParser> = Factory { WebvttParser() }
}

internal class WebvttSubtitleLoader

internal object WebvttSubtitleLoaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<WebvttSubtitleLoader> = Factory { WebvttSubtitleLoader() }
}
