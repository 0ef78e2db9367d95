// Stands in for the SDK's video quality services; the engine stand-in has no qualities.
package com.bitmovin.player.videoquality

import dagger.internal.Factory
import javax.inject.Provider

internal class VideoQualityService

internal object VideoQualityServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityService> = Factory { VideoQualityService() }
}

internal class CastVideoQualityService

internal object CastVideoQualityServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastVideoQualityService> = Factory { CastVideoQualityService() }
}

internal class VideoQualityConfig

internal object VideoQualityConfigFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityConfig> = Factory { VideoQualityConfig() }
}

internal class VideoQualityFilter

internal object VideoQualityFilterFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityFilter> = Factory { VideoQualityFilter() }
}

internal class VideoQualitySelector

internal object VideoQualitySelectorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualitySelector> = Factory { VideoQualitySelector() }
}

internal class VideoQualityEventForwarder

internal object VideoQualityEventForwarderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityEventForwarder> = Factory { VideoQualityEventForwarder() }
}

internal class VideoQualityTrackService

internal object VideoQualityTrackServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityTrackService> = Factory { VideoQualityTrackService() }
}

internal object VideoQualityMonitorFactory {
    @JvmStatic fun create(
        exoPlayer: Provider<com.bitmovin.player.timeline.ExoPlayerWrapper>,
        clock: Provider<com.bitmovin.player.support.Clock>
    ): Factory<com.bitmovin.player.tracks.VideoFrameRateMonitor> =
        Factory { com.bitmovin.player.tracks.VideoFrameRateMonitor(exoPlayer.get(), clock.get()) }
}
