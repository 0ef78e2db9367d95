/*
 * Checks the Bitmovin Player's session rules under Robolectric by playing HLS playlists served by
 * a local BackendServer. setUp starts the server on a free port and records every player event:
 * event names go into events, TimeChanged times into times, and source errors into errors. load
 * waits in real time for network loading while it drains the main looper. Each test then moves the
 * looper clock with pass so media time advances, and compares the event order with the player's
 * getters.
 */
package com.bitmovin.player

import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The player's rules, through Player.create as the app calls it, on the back-end stand-in's playlists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerTest {
    private lateinit var server: BackendServer
    private lateinit var player: Player
    /** Names of the events delivered, TimeChanged left out; those go to [times]. */
    private val events = mutableListOf<String>()
    private val times = mutableListOf<Double>()
    private val errors = mutableListOf<SourceEvent.Error>()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        player = Player.create(RuntimeEnvironment.getApplication(), PlayerConfig())
        // TimeChanged is kept apart so that the order assertions on events do not depend on how
        // many ticks one clock step produced.
        player.on(Event::class) { if (it is PlayerEvent.TimeChanged) times += it.time else events += it.javaClass.simpleName }
        player.on(SourceEvent.Error::class) { errors += it }
    }

    @After
    fun tearDown() {
        player.destroy()
        server.stop()
    }

    /** Loads a playlist of the stand-in and runs the main looper (without moving its clock) until Ready or an error. */
    private fun load(path: String) {
        player.load(SourceConfig(server.baseUrl() + path, SourceType.Hls))
        val deadline = System.currentTimeMillis() + 10_000
        // Loading runs on other threads, so each round sleeps in real time and then drains the
        // looper. The loop also stops on Error, so a failing playlist returns instead of timing
        // out.
        while ("Ready" !in events && "Error" !in events) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
            idle()
        }
        // A final drain delivers callbacks that were queued along with Ready or Error.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun onDemandSourceLoadsThenPlaysAtTheSpeedSetPausesAndSeeks() {
        assertEquals(-1.0, player.duration, 0.0) // no session: its defaults
        assertEquals(0.0, player.currentTime, 0.0)

        load("/media/vod/101.m3u8")
        assertEquals(listOf("Load", "Active", "Loaded", "Ready"), events)
        assertEquals(2400.0, player.duration, 0.0)
        assertFalse(player.isLive)
        assertFalse(player.isPlaying)

        player.playbackSpeed = 2f
        player.play()
        pass(10)
        assertTrue(player.isPlaying)
        // Ten looper seconds at speed 2 give 20 s of media time.
        assertEquals(20.0, player.currentTime, 0.001)
        assertTrue(times.isNotEmpty() && times.zipWithNext().all { (a, b) -> b > a })

        player.pause()
        pass(5)
        assertTrue(player.isPaused)
        // The time is still 20 after five more seconds, so a paused player does not advance.
        assertEquals(20.0, player.currentTime, 0.001)

        player.seek(100.0)
        assertEquals(100.0, player.currentTime, 0.001)
        player.seek(-5.0) // clamps to the start
        assertEquals(0.0, player.currentTime, 0.001)
        // The four load events asserted earlier are dropped, so the list starts at play().
        assertEquals(listOf("Play", "Playing", "Paused", "Seek", "Seeked", "Seek", "Seeked"), events.drop(4))
    }

    @Test
    fun liveSourceTimeShiftsAndKeepsTheOffsetWhilePlaying() {
        load("/media/live/trt1.m3u8")
        assertTrue(player.isLive)
        // 0 is the live edge, and the limit lets playback shift up to 1800 s behind it.
        assertEquals(-1800.0, player.maxTimeShift, 0.0)
        assertEquals(0.0, player.timeShift, 0.001)

        player.timeShift(-60.0)
        player.play()
        pass(10)
        // The offset stays at -60 after ten seconds of playing.
        assertEquals(-60.0, player.timeShift, 0.001)
        assertEquals(listOf("TimeShift", "TimeShifted", "Play", "Playing"), events.drop(4))
    }

    @Test
    fun sourceErrorUnloadsTheSession() {
        load("/media/live/trtbelgesel.m3u8") // geo-blocked: 403
        val data = errors.single().data
        assertTrue(data is HttpDataSource.InvalidResponseCodeException && data.responseCode == 403)
        assertTrue("Inactive" in events)
        assertEquals(-1.0, player.duration, 0.0) // no session any more: its defaults
        // After the error every getter returns its no-session value again, and play() emits
        // nothing.
        assertEquals(Double.NEGATIVE_INFINITY, player.timeShift, 0.0)
        player.play()
        idle()
        assertFalse("Play" in events)
    }
}
