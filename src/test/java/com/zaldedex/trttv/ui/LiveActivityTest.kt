package com.zaldedex.trttv.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zaldedex.trttv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.host.Tv

/** J5 live TV and J6 radio in LiveActivity, reached from the navigation panel's live entry; time shift and stream errors. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveActivityTest {
    @After
    fun tearDown() {
        System.clearProperty("wait")
    }

    /** Menu button → navigation panel → "Canlı İzle" (after the three server categories). */
    private fun startLive(): Tv = Tv.start(null).keys("UP CENTER RIGHT DOWN DOWN DOWN CENTER").also {
        // The channel list fades out after 5 s without a key: keys at a viewer's pace, not the default 15 s apart.
        System.setProperty("wait", "2000")
    }

    private fun Tv.live() = top() as LiveActivity
    private fun Tv.view(id: Int): View = top()!!.findViewById<View>(id)!!
    private fun Tv.shown(id: Int) = view(id).visibility == View.VISIBLE
    private fun Tv.channelName() = (view(R.id.channel_name) as TextView).text.toString()

    /** OK shows the controls; from play/pause, the channel list button is two to the left. */
    private fun Tv.openChannelList() = keys("CENTER LEFT LEFT CENTER")

    @Test
    fun liveEntryPlaysTheFirstChannelAndTheChannelListSwitchesChannel() {
        startLive().use { tv ->
            assertTrue(tv.live().bitmovinPlayer!!.isPlaying)
            tv.keys("CENTER")
            assertEquals(listOf("Kanal 1", "00:00", "-30:00"), tv.texts().take(3))
            assertTrue(tv.shown(R.id.red_icon))

            tv.keys("LEFT LEFT CENTER")
            assertEquals(listOf("TV", "Radyo", "Kanal 1"), tv.texts())
            tv.keys("DOWN RIGHT CENTER")

            assertEquals("Kanal Çocuk", tv.channelName())
            assertTrue(tv.live().bitmovinPlayer!!.isPlaying)
            assertEquals(tv.top()!!.window.decorView, Tv.front()) // the list closed once the channel played
        }
    }

    @Test
    fun radioTabPlaysTheSecondStationOverItsImage() {
        startLive().use { tv ->
            tv.openChannelList().keys("RIGHT")
            assertEquals(listOf("TV", "Radyo", "Radyo Lale", "Radyo Martı"), tv.texts())
            tv.keys("DOWN RIGHT CENTER")

            assertEquals("Radyo Martı", tv.channelName())
            assertTrue(tv.live().bitmovinPlayer!!.isPlaying)
            assertTrue(tv.shown(R.id.radioBackground))
            assertNotNull((tv.view(R.id.radioBackground) as ImageView).drawable)
        }
    }

    @Test
    fun timeShiftStaysInTheWindowAndGoLiveReturnsToTheEdge() {
        startLive().use { tv ->
            val player = tv.live().bitmovinPlayer!!
            assertEquals(0.0, player.timeShift, 0.0)
            assertFalse(tv.shown(R.id.btn_forward) || tv.shown(R.id.btn_go_live))

            tv.keys("MEDIA_REWIND MEDIA_REWIND")
            assertEquals(-20.0, player.timeShift, 0.01)
            assertTrue(tv.shown(R.id.btn_forward) && tv.shown(R.id.btn_go_live) && tv.shown(R.id.btn_backward))
            tv.keys("MEDIA_FAST_FORWARD")
            assertEquals(-10.0, player.timeShift, 0.01)

            tv.keys("MEDIA_FAST_FORWARD MEDIA_FAST_FORWARD") // -10 + 10 is the live edge, and no further
            assertEquals(0.0, player.timeShift, 0.0)
            assertFalse(tv.shown(R.id.btn_forward) || tv.shown(R.id.btn_go_live))

            // Stop pauses at the oldest point of the window: nothing further back.
            tv.keys("MEDIA_STOP")
            assertEquals(-1800.0, player.maxTimeShift, 0.0)
            assertEquals(player.maxTimeShift, player.timeShift, 0.0)
            assertFalse(tv.shown(R.id.btn_backward))

            tv.keys("RIGHT RIGHT CENTER") // the controls show, from play/pause: +10, then "Canlıya Dön"
            assertEquals(R.id.btn_go_live, tv.focused()!!.id)
            assertTrue(player.timeShift > -3.5) // at the edge when pressed; paused since, while the edge moved on

            // A channel without time shift has neither the bar nor the skips, and the skip keys do nothing.
            tv.keys("MEDIA_PLAY").openChannelList().keys("DOWN RIGHT CENTER MEDIA_REWIND")
            assertEquals("Kanal Çocuk", tv.channelName())
            assertFalse(tv.shown(R.id.seekbar_layout) || tv.shown(R.id.btn_backward) || tv.shown(R.id.btn_forward))
            assertEquals(0.0, tv.live().bitmovinPlayer!!.timeShift, 0.0)
        }
    }

    @Test
    fun geoBlockedChannelShowsTheGeoErrorAndTheListWhileOtherErrorsOfferRetry() {
        startLive().use { tv ->
            tv.openChannelList().keys("DOWN RIGHT RIGHT CENTER")
            assertTrue(tv.shown(R.id.geo_error_layout))
            assertTrue(tv.texts().containsAll(listOf("TV", "Radyo", "Kanal Belgesel"))) // the list is open again

            // The stream host does not answer: the error dialog, whose retry starts the channel again.
            val port = tv.server().baseUrl().substringAfterLast(':').toInt()
            tv.server().stop()
            tv.keys("LEFT CENTER") // Kanal Çocuk
            assertEquals(listOf(tv.top()!!.getString(R.string.err2)), tv.texts().take(1))
            assertFalse(tv.shown(R.id.geo_error_layout))
            val again = BackendServer.start(port)
            try {
                tv.keys("CENTER")
                assertTrue(tv.live().bitmovinPlayer!!.isPlaying)
                assertEquals("Kanal Çocuk", tv.channelName())
            } finally {
                again.stop()
            }
        }
    }
}
