// Stands in for the SDK's video track services; the engine stand-in has no tracks.
package com.bitmovin.player.video

import dagger.internal.Factory
import javax.inject.Provider

internal class VideoService

internal object VideoServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoService> = Factory { VideoService() }
}

internal class CastVideoService

internal object CastVideoServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<CastVideoService> = Factory { CastVideoService() }
}

internal class VideoTrackFilter

internal object VideoTrackFilterFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoTrackFilter> = Factory { VideoTrackFilter() }
}

internal class VideoTrackService

internal object VideoTrackServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VideoTrackService> = Factory { VideoTrackService() }
}
