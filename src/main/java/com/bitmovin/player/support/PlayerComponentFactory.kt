/*
 * Groups construction of Android, Cast, ExoPlayer, coroutine and player objects behind one
 * injectable class, so dependants obtain them through this object instead of calling constructors
 * directly. Methods return a new object per call, except getCastContext, which returns the Cast
 * framework's shared instance. The factory hands itself to EventHub and CastSession so they can
 * build further components through it.
 */
package com.bitmovin.player.support

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.bitmovin.player.PlayerView
import com.bitmovin.player.ads.AdPlayer
import com.bitmovin.player.ads.AdPlayerFactory
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.advertising.AdRenderer
import com.bitmovin.player.casting.CastMediaQueueSession
import com.bitmovin.player.casting.CastSession
import com.bitmovin.player.casting.CastSourceSession
import com.bitmovin.player.casting.MediaQueueSession
import com.bitmovin.player.event.EventHub
import com.bitmovin.player.view.PlayerViewController
import com.bitmovin.player.playback.SourceItem
import com.bitmovin.player.binding.PlayerBinding
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal class PlayerComponentFactory @Inject constructor() {

    /**
     * Returns the shared CastContext, not a new one.
     */
    fun getCastContext(context: Context): CastContext = CastContext.getSharedInstance(context)

    fun createIntent(packageContext: Context, clazz: Class<*>) = Intent(packageContext, clazz)

    fun createMainHandler() = Handler(Looper.getMainLooper())

    /**
     * The thread is returned unstarted; it must be started before its looper is used.
     */
    fun createHandlerThread(name: String) = HandlerThread(name)

    /**
     * Each hub gets this factory and a fresh Clock.
     */
    fun createEventHub() = EventHub(this, Clock())

    fun createWebView(context: Context) = WebView(context)

    /**
     * Works for any looper, not only the main one; the name only labels the dispatcher.
     */
    fun createMainDispatcher(looper: Looper, name: String?): MainCoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)

    /**
     * Delegates with a default null name, widening the result to CoroutineDispatcher.
     */
    fun createDispatcher(looper: Looper, name: String? = null): CoroutineDispatcher =
        createMainDispatcher(looper, name)

    /**
     * Uses a default PlayerConfig, independent of the main player's config.
     */
    fun createAdPlayer(context: Context): AdPlayer = AdPlayerFactory.create(context, PlayerConfig())

    fun createAdRenderer(context: Context, videoAdPlayer: AdPlayer, adContainer: ViewGroup?) =
        AdRenderer(context, videoAdPlayer, adContainer)

    /**
     * Returns an unbuilt builder so callers can configure it before building.
     */
    fun createExoPlayerBuilder(context: Context, renderersFactory: RenderersFactory) =
        SimpleExoPlayer.Builder(context, renderersFactory)

    fun createMediaQueueSession(mediaQueue: MediaQueue, scopeProvider: PlayerSession): MediaQueueSession =
        CastMediaQueueSession(mediaQueue, scopeProvider)

    /**
     * Passes this factory so the session can create its own components.
     */
    fun createCastSession(sources: List<SourceItem>, remoteControlConfig: RemoteControlConfig) =
        CastSession(sources, remoteControlConfig, this)

    fun createCastSourceSession(sourceConfig: SourceConfig, remoteControlConfig: RemoteControlConfig) =
        CastSourceSession(sourceConfig, remoteControlConfig)

    fun createPlayerViewController(playerView: PlayerView) = PlayerViewController(playerView)

    /**
     * Both arguments may be null and are passed through unchanged.
     */
    fun createPlayerBinding(clonedContext: Context?, player: Player?) =
        PlayerBinding(clonedContext, player)
}
