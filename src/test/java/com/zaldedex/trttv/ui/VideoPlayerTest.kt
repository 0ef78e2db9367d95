package com.zaldedex.trttv.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.drm.WidevineConfig
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.SpeedItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.Tv

/** J4 watching an episode in VideoPlayerActivity and PlayerUI, J20 the deep link into it; the player's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class VideoPlayerTest {
    private val link = "https://com.zaldedex.trttv/"

    @Before
    fun freshProcess() {
        App.user = null
        App.homepageResponse = null
        App.defaultPlayBackSpeed = SpeedItem(1f, "Normal", R.drawable.ic_play_speed_1)
    }

    @After
    fun tearDown() {
        System.clearProperty("wait")
    }

    /** The player of the PlayerUI shown (each episode gets its own). */
    private fun Tv.player(): Player {
        val layout = top()!!.findViewById<ViewGroup>(R.id.player_layout)
        return (layout.getChildAt(layout.childCount - 1) as PlayerUI).bitmovinPlayer
    }

    private fun Tv.shown(id: Int) = top()!!.findViewById<ViewGroup>(R.id.player_layout).run {
        getChildAt(childCount - 1).findViewById<View>(id).visibility == View.VISIBLE
    }

    /** Moves the focus to the shown focusable view whose first text is this one, as the arrows would, and presses OK. */
    private fun Tv.press(text: String): Tv {
        Tv.front()!!.getFocusables(View.FOCUS_DOWN).first { it.isShown && firstText(it) == text }.requestFocus()
        return keys("CENTER")
    }

    private fun firstText(v: View): String? = if (v is TextView) v.text.toString().ifEmpty { null }
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstText(g.getChildAt(it)) } }

    /** Moves the paused player as the seek bar does, and lets the time update reach the controls. */
    private fun Tv.at(seconds: Double): Tv {
        player().seek(seconds)
        settle()
        return this
    }

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun headlinePlayOpensTheEpisodeWhichPlaysAndForwardAddsTenSeconds() {
        Tv.start(null).use { tv ->
            tv.press("Oynat") // the headline's play button
            assertTrue(tv.top() is VideoPlayerActivity)
            assertEquals(listOf("Mavi Liman", "Dönüş"), tv.texts().take(2))
            val player = tv.player()
            assertTrue(player.isPlaying)
            val started = player.currentTime
            pass(5)
            assertEquals(started + 5, player.currentTime, 0.001)

            tv.keys("DOWN") // pauses and shows the controls
            val paused = player.currentTime
            assertFalse(player.isPlaying)
            assertEquals(listOf(String.format("%02d:%02d", paused.toInt() / 60, paused.toInt() % 60), "40:00"),
                tv.texts().drop(2).take(2))

            tv.keys("RIGHT CENTER") // "+10 sn"
            assertEquals(paused + 10, player.currentTime, 0.001)
        }
    }

    @Test
    fun deepLinkOpensThePlayerForThePathAfterThePrefixAndBackLeavesToHome() {
        Tv.start(link + "mavi-liman/sezon-2/bolum-3").use { tv ->
            assertTrue(tv.top() is VideoPlayerActivity)
            assertEquals(listOf("Mavi Liman", "Son Vapur"), tv.texts().take(2))
            assertTrue(tv.player().isPlaying)

            tv.keys("BACK")
            assertTrue(tv.top() is MainActivity)
            assertTrue("Son Bölümler" in tv.texts())
        }
    }

    @Test
    fun skipIntroShowsInsideTheIntroAndNextEpisodeFromTheCreditsEachJumpingOnOk() {
        Tv.start(link + "mavi-liman/sezon-1/bolum-1").use { tv -> // intro 10..75 s, credits from 2290 s
            tv.keys("DOWN") // paused, controls shown
            tv.at(10.0)
            assertFalse(tv.shown(R.id.skip_intro)) // both bounds are outside
            tv.at(74.5)
            assertTrue(tv.shown(R.id.skip_intro))
            tv.at(74.6) // a later time update keeps the focus on it
            assertEquals(R.id.skip_intro, tv.focused()!!.id)
            tv.keys("CENTER")
            assertEquals(75.0, tv.player().currentTime, 0.001)
            assertFalse(tv.shown(R.id.skip_intro))

            tv.at(2289.0)
            assertFalse(tv.shown(R.id.next_episode))
            tv.at(2290.0)
            assertTrue(tv.shown(R.id.next_episode))
            tv.keys("CENTER")
            assertEquals(listOf("Mavi Liman", "Fırtına Gecesi"), tv.texts().take(2))
            assertTrue(tv.player().isPlaying)
        }
    }

    @Test
    fun episodeListOpensOnThePlayingSeason() {
        Tv.start(link + "mavi-liman/sezon-1/bolum-1").use { tv ->
            tv.keys("DOWN").press("Bölümler").keys("DOWN") // from the close arrow down to the season row
            assertEquals("Sezon 1", firstText(tv.focused()!!))
            assertTrue("Mavi Liman, 1. sezon 1. bölüm." in tv.texts())
        }
    }

    @Test
    fun speedPickedInTheDialogSetsHowFastTimeAdvancesAndCarriesToTheNextPlayer() {
        Tv.start(link + "mavi-liman/sezon-1/bolum-2").use { tv ->
            // Pause, then "Hız" two to the right of play/pause; the list takes the focus, its close button is below.
            tv.keys("DOWN RIGHT RIGHT CENTER")
            assertTrue("1.5x" in tv.texts())
            tv.keys("DOWN UP UP UP CENTER") // from "Kapat" up: 2x, 1.75x, 1.5x
            val player = tv.player()
            assertEquals(1.5f, player.playbackSpeed)

            tv.keys("LEFT LEFT CENTER") // play
            val from = player.currentTime
            pass(10)
            assertEquals(from + 15, player.currentTime, 0.6)

            tv.at(2290.0).keys("CENTER") // the next episode's player starts at the speed picked
            assertEquals(1.5f, tv.player().playbackSpeed)
        }
    }

    @Test
    fun signedInProgressIsReportedAndTheEpisodeResumesFromItFromKeepWatching() {
        Tv.start(null).use { tv ->
            tv.press("Giriş Yap").keys("CENTER").text("kemal@example.com").keys("DOWN").text("cinar2024")
                .keys("DOWN CENTER CENTER") // e-mail sign-in, then the first profile
            assertTrue(App.user != null)
            System.setProperty("wait", "5000") // up to 5 s pass after each key
            tv.press("Oynat") // the first episode from its start
            pass(25) // one report, once 20 s have been watched
            tv.keys("BACK")
            assertTrue("İzlemeye Devam Et" in tv.texts())

            tv.press("Devam Et")
            assertEquals(listOf("Mavi Liman", "Dönüş"), tv.texts().take(2))
            val time = tv.player().currentTime
            assertTrue("resumed at $time", time >= 20 && time <= 25)
        }
    }

    @Test
    fun sourceErrorShowsTheErrorDialogWhoseRetryLoadsTheEpisodeAgain() {
        Tv.start(link + "mavi-liman/sezon-1/bolum-1").use { tv ->
            tv.keys("DOWN").at(2290.0) // paused at the credits, "Sonraki Bölüm" focused
            System.setProperty("trttv.backend.down", "/media/vod/102.m3u8") // the next episode's stream fails
            try {
                tv.focused()!!.performClick()
                tv.settle()
            } finally {
                System.clearProperty("trttv.backend.down")
            }
            assertEquals(listOf(tv.top()!!.getString(R.string.err2)), tv.texts().take(1))

            tv.keys("CENTER") // "Tekrar Dene"
            assertEquals(listOf("Mavi Liman", "Fırtına Gecesi"), tv.texts().take(2))
            assertTrue(tv.player().isPlaying)
        }
    }

    @Test
    fun drmEpisodeGetsItsKeyWhichGoesToThePlayerAsTheLicenceHeader() {
        Tv.start(link + "kervansaray-sirlari/sezon-1/bolum-1").use { tv ->
            val activity = tv.top() as VideoPlayerActivity
            assertTrue(activity.drmKey.startsWith("cd-"))
            val drm = tv.player().source!!.config.drmConfig!!
            assertTrue(drm is WidevineConfig)
            assertEquals(mapOf("customdata" to activity.drmKey), drm.httpHeaders)
            assertTrue(tv.player().isPlaying) // the engine stand-in decodes nothing and asks no licence server
        }
    }
}
