// Stands in for the SDK's DI modules and the provider factories the DI component calls for them.
package com.bitmovin.player.module

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.advertising.AdvertisingSupport
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.events.SourceContext
import com.bitmovin.player.events.SourceEventEmitter
import com.bitmovin.player.playback.CastPlaybackService
import com.bitmovin.player.playback.DefaultPlaybackService
import com.bitmovin.player.playback.PlaybackService
import com.bitmovin.player.segments.SegmentInfo
import com.bitmovin.player.state.InitialPlayerState
import com.bitmovin.player.state.InitialPlaylistState
import com.bitmovin.player.support.EventQueue
import com.bitmovin.player.support.EventQueueGroup
import com.bitmovin.player.support.PlayerComponentFactory
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import com.google.android.gms.cast.framework.CastContext
import dagger.internal.Factory
import javax.inject.Provider

internal class AndroidModule
internal class AdvertisingModule

/**
 * Dagger's provides factories hand each provider's value to the module's provides method, while
 * these stubs never call into the module and build the value themselves.
 */
internal object ProvideLooperFactory {
    @JvmStatic fun create(module: AndroidModule, context: Provider<Context>): Factory<Looper> = Factory { context.get().mainLooper }
}

internal object ProvideHandlerFactory {
    @JvmStatic fun create(module: AndroidModule, looper: Provider<Looper>): Factory<Handler> = Factory { Handler(looper.get()) }
}

internal object ProvideSharedPreferencesFactory {
    @JvmStatic fun create(module: AndroidModule, context: Provider<Context>): Factory<SharedPreferences> =
        Factory { context.get().getSharedPreferences("com.bitmovin.player", Context.MODE_PRIVATE) }
}

internal object ProvideAssetManagerFactory {
    @JvmStatic fun create(module: AndroidModule, context: Provider<Context>): Factory<AssetManager> = Factory { context.get().assets }
}

internal object ProvideInitialPlayerStateFactory {
    @JvmStatic fun create(playerConfig: Provider<PlayerConfig>): Factory<InitialPlayerState> =
        Factory { InitialPlayerState(playerConfig.get().playbackConfig.isMuted) }
}

internal object ProvideInitialPlaylistStateFactory {
    /**
     * Ignores all of its providers, though a Dagger provides factory passes each one to the module
     * method.
     */
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<InitialPlaylistState> = Factory { InitialPlaylistState() }
}

internal object ProvideVrRendererFactory {
    @JvmStatic fun create(): Factory<VrRenderer> = Factory { object : VrRenderer {} }
}

internal object ProvideAdvertisingSupportFactory {
    @JvmStatic fun create(module: AdvertisingModule): Factory<AdvertisingSupport> = Factory { AdvertisingSupport() }
}

internal object ProvideCastContextFactory {
    @JvmStatic fun create(loader: Provider<PlayerComponentFactory>, context: Provider<Context>): Factory<CastContext> =
        Factory { loader.get().getCastContext(context.get()) }
}

internal object ProvideLocalPlaybackServiceFactory {
    /**
     * The session service provider is never read, unlike in a Dagger provides factory, which
     * passes it to the module method.
     */
    @JvmStatic fun create(playbackService: Provider<DefaultPlaybackService>, sessionService: Provider<*>): Factory<PlaybackService> =
        Factory { playbackService.get() }
}

internal object ProvideRemotePlaybackServiceFactory {
    @JvmStatic fun create(playbackService: Provider<CastPlaybackService>, sessionService: Provider<*>): Factory<PlaybackService> =
        Factory { playbackService.get() }
}

internal object ProvideSourceEventEmitterFactory {
    @JvmStatic fun create(sourceContext: Provider<SourceContext>, eventEmitter: Provider<EventEmitter2>): Factory<SourceEventEmitter> =
        Factory { SourceEventEmitter(sourceContext.get(), eventEmitter.get()) }
}

internal object ProvideWebvttDecoderFactory {
    @JvmStatic fun create(): Factory<WebvttDecoder> = Factory { WebvttDecoder() }
}

internal object ProvideInspectorQueueFactory {
    @JvmStatic fun create(): Factory<EventQueue<SegmentInfo>> = Factory { EventQueue() }
}

internal object ProvideLicenseQueueFactory {
    @JvmStatic fun create(): Factory<EventQueue<SegmentInfo>> = Factory { EventQueue() }
}

internal object ProvideDownloaderQueueFactory {
    @JvmStatic fun create(): Factory<EventQueue<SegmentInfo>> = Factory { EventQueue() }
}

internal object ProvideEventQueueGroupFactory {
    @JvmStatic fun create(vararg queues: Provider<EventQueue<SegmentInfo>>): Factory<EventQueueGroup<SegmentInfo>> =
        Factory { EventQueueGroup(queues.map { it.get() }) }
}
