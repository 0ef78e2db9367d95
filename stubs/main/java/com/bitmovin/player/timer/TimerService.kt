// Stands in for the SDK's timer service; idle.
package com.bitmovin.player.timer

import com.bitmovin.player.playback.Disposable
import dagger.internal.Factory
import javax.inject.Provider

internal class TimerService : Disposable {
    override fun dispose() {}
}

internal object TimerServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<TimerService> = Factory { TimerService() }
}

internal object TimerProviderFactory {
    @JvmStatic fun create(): Factory<TimerProvider> = Factory { TimerProvider() }
}
