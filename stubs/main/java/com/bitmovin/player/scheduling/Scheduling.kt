// Stands in for the SDK's task scheduler for load retries; idle.
package com.bitmovin.player.scheduling

import dagger.internal.Factory
import javax.inject.Provider

internal class TaskScheduler

internal object TaskSchedulerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<TaskScheduler> = Factory { TaskScheduler() }
}
