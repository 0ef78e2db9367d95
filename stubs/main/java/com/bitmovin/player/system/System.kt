// Stands in for the SDK's system monitors; the state tracker also keeps the DRM session managers, of which there are none.
package com.bitmovin.player.system

import dagger.internal.Factory
import javax.inject.Provider

internal class SystemStateTracker {
    fun clear() {}
}

internal object SystemStateTrackerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SystemStateTracker> = Factory { SystemStateTracker() }
}

internal class SystemMonitor

internal object SystemMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SystemMonitor> = Factory { SystemMonitor() }
}

internal class SourceSystemMonitor

internal object SourceSystemMonitorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SourceSystemMonitor> = Factory { SourceSystemMonitor() }
}
