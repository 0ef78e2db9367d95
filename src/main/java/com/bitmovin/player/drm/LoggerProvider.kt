/*
 * Lazily creates one shared SLF4J logger, named after DrmSessionErrorListener, on first request.
 */
package com.bitmovin.player.drm

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object LoggerProvider {
    private val lazyLogger by lazy { LoggerFactory.getLogger(DrmSessionErrorListener::class.java) }

    fun getLogger(): Logger {
        return lazyLogger
    }
}
