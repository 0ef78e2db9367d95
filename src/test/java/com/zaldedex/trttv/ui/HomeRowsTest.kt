/*
 * Starts the app signed out and drives its home screen with remote keys, checking the headline's
 * texts, its trailer preview and where the focus lands row by row. For the trailer, find walks the
 * window's view tree to the HeaderCardView, and the test fires the VideoView's prepared listener
 * itself to see the app mute the player.
 */
package com.zaldedex.trttv.ui

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.ui.cardView.ChannelCardView
import com.zaldedex.trttv.ui.cardView.HeaderCardView
import com.zaldedex.trttv.ui.cardView.HorizontalCardView
import com.zaldedex.trttv.ui.cardView.VerticalCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVideoView
import stubs.host.Tv

/** J2: the home rows from the back end's home page, walked with the remote. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class HomeRowsTest {
    /**
     * Clears the static user and trailer flag on App so each test starts signed out with no
     * trailer marked as playing.
     */
    @Before
    fun freshProcess() {
        App.user = null
        App.isPlayingTrailer = false
    }

    /**
     * Depth-first: returns the view itself if it is a HeaderCardView, else the first match among a
     * ViewGroup's children in order, or null.
     */
    private fun find(v: View): HeaderCardView? =
        v as? HeaderCardView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun browsesEveryHomeRowWithTheRemote() {
        Tv.start(null).use { tv ->
            assertTrue(tv.texts().containsAll(listOf("Oynat", "Detay", "Listeme Ekle", "Kaldığınız yerden izlemek için giriş yapın.",
                "Giriş Yap", "Kapat", "Son Bölümler")))

            // Focusing the headline's buttons starts its trailer, muted once prepared.
            tv.keys("RIGHT")
            assertEquals(R.id.action_button, tv.focused()!!.id)
            val video = find(tv.top()!!.window.decorView)!!.binding!!.previewCard.findViewById<VideoView>(R.id.videoView)
            assertEquals(View.VISIBLE, video.visibility)
            // The trailer comes from the same test server as the home page, so its URL is that
            // server's base URL plus the trailer path.
            assertEquals(tv.server().baseUrl() + "/media/trailer/mavi-liman.m3u8", shadowOf(video).videoURIString)
            assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
            val player = MediaPlayer()
            // Robolectric's VideoView shadow prepares nothing, so the stored listener is called by
            // hand with a new MediaPlayer.
            shadowOf(video).onPreparedListener.onPrepared(player)
            // Both channel volumes together must be exactly zero.
            assertEquals(0f, shadowOf(player).leftVolume + shadowOf(player).rightVolume, 0f)

            val seen = mutableSetOf<String>()
            // Each key is pressed alone, then the visible texts join seen and the focused view is
            // kept, so focus[i] is where the i-th key (from 0) left the focus, e.g. focus[3] after
            // the RIGHT.
            val focus = "DOWN DOWN DOWN RIGHT DOWN DOWN DOWN DOWN DOWN".split(" ").map { tv.keys(it); seen += tv.texts(); tv.focused()!! }
            assertEquals(R.id.btn_login, focus[0].id)
            assertTrue(focus[2] is ChannelCardView && !(focus[2] as ChannelCardView).isEduChannel)
            // Identity check: RIGHT must move to another channel card, not stay on the same one.
            assertTrue(focus[3] is ChannelCardView && focus[3] !== focus[2])
            assertTrue(focus[4] is ChannelCardView && (focus[4] as ChannelCardView).isEduChannel)
            assertTrue(focus[5] is HorizontalCardView && focus[7] is VerticalCardView)
            assertEquals(R.id.action_button, focus[6].id)
            assertEquals(R.id.action_button, focus[8].id)
            // Rows scrolled past may be off screen by the end, so these are checked against every
            // text seen on the way.
            assertTrue(seen.containsAll(listOf("Canlı", "Uzaktan Eğitim", "Popüler Yapımlar", "Sizin İçin Seçtiklerimiz")))
            assertTrue(seen.any { it.startsWith("İpek Yolu üzerindeki bir kervansarayda") })
            assertTrue(tv.texts().any { it.startsWith("Göl kıyılarından dağ doruklarına") })
        }
    }
}
