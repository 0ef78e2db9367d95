// Stands in for the SDK's timeline service; idle.
package com.bitmovin.player.timeline

import dagger.internal.Factory
import javax.inject.Provider

internal class TimelineService

internal object TimelineServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<TimelineService> = Factory { TimelineService() }
}
