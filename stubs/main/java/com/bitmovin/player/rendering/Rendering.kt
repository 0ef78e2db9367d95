// Stands in for the SDK's rendering factories: the local and remote playlist APIs and the playlist transition emitter.
package com.bitmovin.player.rendering

import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.playback.PlaybackService
import com.bitmovin.player.playback.SourceProvider
import com.bitmovin.player.playlist.PlaylistTransitionEmitter
import com.bitmovin.player.playlist.PrimarySourceController
import com.bitmovin.player.playlist.SecondarySourceController
import com.bitmovin.player.state.PlaylistStore
import com.bitmovin.player.timeline.ExoPlayerWrapper
import dagger.internal.Factory
import javax.inject.Provider

internal object RenderingControllerFactory {
    @JvmStatic fun create(sourceProvider: Provider<SourceProvider>, playbackService: Provider<PlaybackService>): Factory<PrimarySourceController> =
        Factory { PrimarySourceController(sourceProvider.get(), playbackService.get()) }
}

internal object RemoteRenderingControllerFactory {
    @JvmStatic fun create(sourceProvider: Provider<SourceProvider>, playbackService: Provider<PlaybackService>): Factory<SecondarySourceController> =
        Factory { SecondarySourceController(sourceProvider.get(), playbackService.get()) }
}

internal object RenderingServiceFactory {
    @JvmStatic fun create(
        store: Provider<PlaylistStore>,
        exoPlayer: Provider<ExoPlayerWrapper>,
        eventEmitter: Provider<EventEmitter2>,
        sourceProvider: Provider<SourceProvider>
    ): Factory<PlaylistTransitionEmitter> = Factory { PlaylistTransitionEmitter(store.get(), exoPlayer.get(), eventEmitter.get(), sourceProvider.get()) }
}
