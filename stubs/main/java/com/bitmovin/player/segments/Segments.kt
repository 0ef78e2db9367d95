// Stands in for the SDK's segment services; idle.
package com.bitmovin.player.segments

import com.bitmovin.player.playback.Disposable
import dagger.internal.Factory
import javax.inject.Provider

internal class SegmentService : Disposable {
    override fun dispose() {}
}

internal object SegmentServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SegmentService> = Factory { SegmentService() }
}

internal class SegmentDownloader

internal object SegmentDownloaderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SegmentDownloader> = Factory { SegmentDownloader() }
}

internal class SegmentInspector

internal object SegmentInspectorFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<SegmentInspector> = Factory { SegmentInspector() }
}

internal class SegmentInfo
