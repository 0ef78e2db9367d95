// Stands in for the SDK's player-wide support parts: coroutine scopes, clock, device capabilities, event queues, and their DI factories.
package com.bitmovin.player.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher

/** Hands out coroutine scopes that run on the main looper. */
internal class PlayerSession {
    fun createScope(name: String? = null): CoroutineScope =
        createCoroutineScope(Handler(Looper.getMainLooper()).asCoroutineDispatcher(), name)
}

/** Milliseconds since boot; the position is the same instant. */
internal class Clock : PlaybackClock {
    override fun getCurrentTime(): Long = SystemClock.elapsedRealtime()

    override fun getPosition(): Long = currentTime
}

internal class DeviceCapabilities

internal class EventQueue<T>

internal class EventQueueGroup<T>(val queues: List<EventQueue<T>>)

internal object ScopeProviderFactory {
    @JvmStatic fun create(): Factory<PlayerSession> = Factory { PlayerSession() }
}

internal object ClockFactory {
    @JvmStatic fun create(): Factory<Clock> = Factory { Clock() }
}

internal object DefaultDisplaySizeProviderFactory {
    @JvmStatic fun create(context: Provider<Context>): Factory<DefaultDisplaySizeProvider> = Factory { DefaultDisplaySizeProvider(context.get()) }
}

internal object DeviceCapabilitiesFactory {
    @JvmStatic fun create(): Factory<DeviceCapabilities> = Factory { DeviceCapabilities() }
}

internal object CastContextLoaderFactory {
    @JvmStatic fun create(): Factory<PlayerComponentFactory> = Factory { PlayerComponentFactory() }
}
