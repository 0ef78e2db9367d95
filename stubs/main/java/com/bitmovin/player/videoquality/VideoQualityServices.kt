// Stands in for the SDK's video quality services; the engine stand-in has no qualities. The source-scope factories build the slice's track classes.
package com.bitmovin.player.videoquality

import com.bitmovin.player.deficiency.AnalyticsCollector
import com.bitmovin.player.events.SourceEventEmitter
import com.bitmovin.player.playback.SourceProvider
import com.bitmovin.player.store.SourceStore
import com.bitmovin.player.subtitles.SubtitleTrackTranslator
import com.bitmovin.player.support.Clock
import com.bitmovin.player.support.PlayerSession
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.tracks.DefaultVideoQualityTranslator
import com.bitmovin.player.tracks.MediaFormatFilter
import com.bitmovin.player.tracks.RemoteVideoQualityController
import com.bitmovin.player.tracks.TrackSelectionEmitter
import com.bitmovin.player.tracks.VideoFrameRateMonitor
import com.bitmovin.player.tracks.VideoQualityTranslator
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import dagger.internal.Factory
import javax.inject.Provider

internal class VideoQualityService
internal class CastVideoQualityService
internal class VideoQualityEventForwarder

internal object VideoQualityServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityService> = Factory { VideoQualityService() }
}

internal object CastVideoQualityServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastVideoQualityService> = Factory { CastVideoQualityService() }
}

internal object VideoQualityEventForwarderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoQualityEventForwarder> = Factory { VideoQualityEventForwarder() }
}

internal object VideoQualityMonitorFactory {
    @JvmStatic fun create(exoPlayer: Provider<ExoPlayerWrapper>, clock: Provider<Clock>): Factory<VideoFrameRateMonitor> =
        Factory { VideoFrameRateMonitor(exoPlayer.get(), clock.get()) }
}

internal object VideoQualityConfigFactory {
    @JvmStatic fun create(configService: Provider<*>): Factory<MediaFormatFilter> = Factory { MediaFormatFilter() }
}

internal object VideoQualityFilterFactory {
    @JvmStatic fun create(
        sourceId: Provider<String>,
        deficiencyService: Provider<out AnalyticsCollector>,
        mediaFormatFilter: Provider<MediaFormatFilter>,
        sourceProvider: Provider<SourceProvider>
    ): Factory<DefaultVideoQualityTranslator> =
        Factory { DefaultVideoQualityTranslator(sourceId.get(), deficiencyService.get(), mediaFormatFilter.get(), sourceProvider.get()) }
}

internal object VideoQualitySelectorFactory {
    @JvmStatic fun create(
        sourceId: Provider<String>,
        store: Provider<SourceStore>,
        videoQualityTranslator: Provider<out VideoQualityTranslator>,
        subtitleTrackTranslator: Provider<out SubtitleTrackTranslator>,
        trackSelector: Provider<BitmovinTrackSelector>,
        exoPlayer: Provider<ExoPlayerWrapper>
    ): Factory<TrackSelectionEmitter> = Factory {
        TrackSelectionEmitter(sourceId.get(), store.get(), videoQualityTranslator.get(), subtitleTrackTranslator.get(), trackSelector.get(), exoPlayer.get())
    }
}

internal object VideoQualityTrackServiceFactory {
    @JvmStatic fun create(
        store: Provider<SourceStore>,
        eventEmitter: Provider<SourceEventEmitter>,
        trackSelector: Provider<BitmovinTrackSelector>,
        scopeProvider: Provider<PlayerSession>
    ): Factory<RemoteVideoQualityController> =
        Factory { RemoteVideoQualityController(store.get(), eventEmitter.get(), trackSelector.get(), scopeProvider.get()) }
}
