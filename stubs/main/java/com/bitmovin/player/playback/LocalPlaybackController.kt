// Stands in for the SDK's local playback controller and the media engine below it: reads the HLS playlist, decodes nothing, keeps time, emits the events.
package com.bitmovin.player.playback

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.bitmovin.player.event.EventEmitter2
import com.bitmovin.player.playlist.SourceController
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

internal class LocalPlaybackController(
    private val eventEmitter: EventEmitter2,
    private val deficiencyService: AnalyticsCollector,
    private val playlist: SourceController
) : LocalPlayer {
    /** What a media playlist tells: its length (on demand: the whole; live: the window) and whether it is live. */
    private class MediaPlaylist(val length: Double, val isLive: Boolean)

    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { onTick() }
    private var loadGeneration = 0
    private var media: MediaPlaylist? = null
    private var loadedAtMs = 0L
    private var playing = false
    private var playRequested = false
    private var finished = false
    private var speed = 1f
    /** Playback position in seconds at anchorMs. */
    private var position = 0.0
    private var anchorMs = 0L

    override fun getPlaylist() = playlist

    override fun init(playlistConfig: PlaylistConfig) {
        val url = playlistConfig.sources.first().config.url
        val generation = ++loadGeneration
        eventEmitter.emit(SourceEvent.Load())
        thread(name = "playlist-loader") {
            val result = runCatching { readPlaylist(url) }
            handler.post { if (generation == loadGeneration) onPlaylistRead(result) }
        }
    }

    private fun readPlaylist(url: String): MediaPlaylist {
        var target = URL(url)
        repeat(MAX_HOPS) {
            val connection = target.openConnection() as HttpURLConnection
            try {
                val code = connection.responseCode
                if (code !in 200..299) throw HttpDataSource.InvalidResponseCodeException(code)
                val lines = connection.inputStream.bufferedReader().readLines().map { it.trim() }
                if (lines.firstOrNull() != "#EXTM3U") throw IOException("Not an HLS playlist: $target")
                val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
                if (variant < 0) {
                    val length = lines.filter { it.startsWith("#EXTINF:") }
                        .sumOf { it.substringAfter(':').substringBefore(',').toDouble() }
                    return MediaPlaylist(length, lines.none { it == "#EXT-X-ENDLIST" })
                }
                // A multivariant playlist: the first variant stands for all of them.
                target = URL(target, lines.drop(variant + 1).first { it.isNotEmpty() && !it.startsWith("#") })
            } finally {
                connection.disconnect()
            }
        }
        throw IOException("Too many nested playlists: $url")
    }

    private fun onPlaylistRead(result: Result<MediaPlaylist>) {
        val loaded = result.getOrElse { error ->
            val detail = (error as? HttpDataSource.InvalidResponseCodeException)?.responseCode?.toString() ?: error.toString()
            deficiencyService.emitError(SourceErrorCode.General, error, detail)
            return
        }
        media = loaded
        loadedAtMs = SystemClock.elapsedRealtime()
        moveTo(if (loaded.isLive) loaded.length else 0.0)
        eventEmitter.emit(SourceEvent.Loaded())
        eventEmitter.emit(PlayerEvent.Ready())
        if (playRequested) play()
    }

    private fun liveEdge(media: MediaPlaylist) = media.length + (SystemClock.elapsedRealtime() - loadedAtMs) / 1000.0

    /** The position now: it moves at the set speed while playing, within what the playlist offers. */
    private fun now(): Double {
        val media = media ?: return 0.0
        val elapsed = if (playing) (SystemClock.elapsedRealtime() - anchorMs) / 1000.0 * speed else 0.0
        if (!media.isLive) return (position + elapsed).coerceIn(0.0, media.length)
        val edge = liveEdge(media)
        return (position + elapsed).coerceIn(edge - media.length, edge)
    }

    private fun moveTo(newPosition: Double) {
        position = newPosition
        anchorMs = SystemClock.elapsedRealtime()
    }

    private fun onTick() {
        val media = media ?: return
        if (!playing) return
        val time = now()
        if (!media.isLive && time >= media.length) {
            moveTo(media.length)
            playing = false
            finished = true
            eventEmitter.emit(PlayerEvent.TimeChanged(time))
            eventEmitter.emit(PlayerEvent.PlaybackFinished())
            return
        }
        eventEmitter.emit(PlayerEvent.TimeChanged(time))
        handler.postDelayed(tick, TICK_MS)
    }

    override fun play() {
        if (media == null) {
            playRequested = true
            return
        }
        if (playing) return
        if (finished) {
            finished = false
            position = 0.0
        }
        moveTo(now())
        playing = true
        eventEmitter.emit(PlayerEvent.Play())
        eventEmitter.emit(PlayerEvent.Playing())
        handler.postDelayed(tick, TICK_MS)
    }

    override fun pause() {
        playRequested = false
        if (!playing) return
        moveTo(now())
        playing = false
        handler.removeCallbacks(tick)
        eventEmitter.emit(PlayerEvent.Paused())
    }

    override fun seek(time: Double) {
        val media = media ?: return
        if (media.isLive) return
        eventEmitter.emit(PlayerEvent.Seek())
        finished = false
        moveTo(time.coerceIn(0.0, media.length))
        eventEmitter.emit(PlayerEvent.Seeked())
        eventEmitter.emit(PlayerEvent.TimeChanged(now()))
    }

    override fun timeShift(offset: Double) {
        val media = media ?: return
        if (!media.isLive) return
        eventEmitter.emit(PlayerEvent.TimeShift())
        moveTo(liveEdge(media) + offset.coerceIn(-media.length, 0.0))
        eventEmitter.emit(PlayerEvent.TimeShifted())
        eventEmitter.emit(PlayerEvent.TimeChanged(now()))
    }

    override fun applyPlaybackSpeed(speed: Float) {
        if (speed <= 0f) return
        moveTo(now())
        this.speed = speed
    }

    override fun getCurrentTime() = now()

    override fun getDuration(): Double = media?.let { if (it.isLive) Double.POSITIVE_INFINITY else it.length } ?: 0.0

    /** In whole milliseconds, as the clock keeps them: at the live edge exactly 0, at the window's start exactly the maximum. */
    override fun getTimeShift(): Double = media?.takeIf { it.isLive }?.let { Math.round((now() - liveEdge(it)) * 1000) / 1000.0 } ?: 0.0

    override fun getMaxTimeShift(): Double = media?.takeIf { it.isLive }?.let { -it.length } ?: 0.0

    override fun getPlaybackSpeed() = speed

    override fun isLive() = media?.isLive ?: false

    override fun isPlaying() = playing

    override fun isPaused() = media != null && !playing

    override fun unload() {
        loadGeneration++
        handler.removeCallbacks(tick)
        val hadSource = media != null
        media = null
        playing = false
        playRequested = false
        finished = false
        position = 0.0
        if (hadSource) eventEmitter.emit(SourceEvent.Unloaded())
    }

    override fun dispose() {
        loadGeneration++
        handler.removeCallbacks(tick)
    }

    /**
     * Does nothing with the track id in this stub, unlike the SDK's Player.removeSubtitle, which
     * removes the subtitle track with that id from the source.
     */
    override fun removeSubtitleTrack(trackId: String) {}

    /**
     * Ignores the bitrate limit in this stub, unlike the SDK's
     * Player.setMaxSelectableVideoBitrate, which stops adaptive selection from choosing video
     * qualities above it.
     */
    override fun applyMaxSelectableVideoBitrate(maxBitrate: Int) {}

    private companion object {
        const val MAX_HOPS = 3
        const val TICK_MS = 500L
    }
}
