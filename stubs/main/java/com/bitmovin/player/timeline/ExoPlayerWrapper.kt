// Stands in for the SDK's wrapper around its ExoPlayer: holds what is set on the engine (volume, surface, listeners); decodes nothing.
package com.bitmovin.player.timeline

import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import java.util.concurrent.CopyOnWriteArrayList

internal class ExoPlayerWrapper(val handler: Handler) {
    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    var volume = 1f
        private set
    var surface: Any? = null
        private set
    var isReleased = false
        private set

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    fun setSurface(surface: Surface?) {
        this.surface = surface
    }

    fun setSurface(holder: SurfaceHolder?) {
        surface = holder
    }

    fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    /** The engine renders no tracks: it has no renderers, no track groups and no selections. */
    private val analyticsListeners = CopyOnWriteArrayList<AnalyticsListener>()
    private val mediaSourceListeners = CopyOnWriteArrayList<MediaSourceEventListener>()
    private val frameRenderedCallbacks = CopyOnWriteArrayList<() -> Boolean>()
    val currentSelections = TrackSelectionArray()

    fun getRendererCapabilities(): Array<RendererCapabilities> = emptyArray()

    fun trackGroupCount(): Int = 0

    fun trackTypeAt(index: Int): Int = throw IndexOutOfBoundsException("No track group $index")

    fun addAnalyticsListener(listener: AnalyticsListener) = analyticsListeners.add(listener)

    fun removeAnalyticsListener(listener: AnalyticsListener) = analyticsListeners.remove(listener)

    fun addMediaSourceListener(listener: MediaSourceEventListener) = mediaSourceListeners.add(listener)

    fun removeMediaSourceListener(listener: MediaSourceEventListener) = mediaSourceListeners.remove(listener)

    fun addFrameRenderedCallback(callback: () -> Boolean) = frameRenderedCallbacks.add(callback)

    fun removeFrameRenderedCallback(callback: () -> Boolean) = frameRenderedCallbacks.remove(callback)

    fun release() {
        listeners.clear()
        isReleased = true
    }
}
