/*
 * Reads the display mode size once, on the first request, and returns that cached value from then
 * on.
 */
package com.bitmovin.player.support

import android.content.Context
import com.google.android.exoplayer2.util.Util
import javax.inject.Inject

internal class DefaultDisplaySizeProvider @Inject constructor(
    private val context: Context
) : DisplaySizeProvider {
    /**
     * Renames the generated getter so it does not clash on the JVM with the getDisplaySize
     * override.
     */
    @get:JvmName("lazyDisplaySize")
    private val displaySize by lazy {
        Util.getCurrentDisplayModeSize(context)
            .let { DisplayModeFactory.createDisplayMode(it) }
    }

    override fun getDisplaySize(): DisplayMode {
        return displaySize
    }
}
