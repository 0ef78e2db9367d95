package com.bitmovin.player.timer

import java.util.Timer
import javax.inject.Inject

internal class TimerProvider(
    private val provideTimer: () -> Timer
) {
    // Invokes the provider on every access
    val timer: Timer
        get() = provideTimer()

    /**
     * Injected default; every read of timer builds a new java.util.Timer, each with its own
     * background thread.
     */
    @Inject
    internal constructor() : this({ Timer() })
}
