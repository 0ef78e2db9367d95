// Stands in for the SDK's video track services; the engine stand-in has no tracks. The source-scope factories build the slice's track classes.
package com.bitmovin.player.video

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.playback.SourceProvider
import com.bitmovin.player.store.SourceStore
import com.bitmovin.player.subtitles.FallbackSubtitleTrackProvider
import com.bitmovin.player.subtitles.TracksInfoObserver
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.tracks.MediaTrackTranslator
import dagger.internal.Factory
import javax.inject.Provider

internal class VideoService
internal class CastVideoService

internal object VideoServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoService> = Factory { VideoService() }
}

internal object CastVideoServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastVideoService> = Factory { CastVideoService() }
}

internal object VideoTrackFilterFactory {
    @JvmStatic fun create(playerConfig: Provider<PlayerConfig>, sourceId: Provider<String>, sourceProvider: Provider<SourceProvider>): Factory<FallbackSubtitleTrackProvider> =
        Factory { FallbackSubtitleTrackProvider(playerConfig.get(), sourceId.get(), sourceProvider.get()) }
}

internal object VideoTrackServiceFactory {
    @JvmStatic fun create(
        sourceId: Provider<String>,
        store: Provider<SourceStore>,
        mediaTrackTranslator: Provider<out MediaTrackTranslator>,
        exoPlayer: Provider<ExoPlayerWrapper>
    ): Factory<TracksInfoObserver> = Factory { TracksInfoObserver(sourceId.get(), store.get(), mediaTrackTranslator.get(), exoPlayer.get()) }
}
