/*
 * Opens a show from the home headline's detail button and checks its season tabs, the handoff of
 * play to VideoPlayerActivity with the episode's path as an extra, the crew section and a related
 * show. resetApp clears the statics on App before each test, as the my-list tests do.
 */
package com.zaldedex.trttv.ui

import android.text.Spanned
import android.widget.TextView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.ui.views.CustomTypefaceSpan
import com.zaldedex.trttv.ui.MyListSteps.focusedText
import com.zaldedex.trttv.ui.MyListSteps.resetApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.Tv

/** J3 open a show: from the home headline's detail button to seasons, crew, related shows and play. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ShowDetailTest {
    @Before
    fun freshProcess() = resetApp()

    @Test
    fun showPageSwitchesSeasonsShowsCrewAndPlays() {
        Tv.start(null).use { tv ->
            tv.keys("RIGHT RIGHT CENTER") // the headline's "Detay"
            assertTrue(tv.texts().containsAll(listOf("Oynat", "Listeme Ekle", "Sezon 1", "Sezon 2")))

            // DOWN reaches the season tabs and RIGHT the second; focus alone switches the episodes
            // shown, with no press.
            tv.keys("DOWN RIGHT")
            assertEquals("Sezon 2", tv.focusedText())
            assertTrue(tv.texts().contains("Mavi Liman, 2. sezon 1. bölüm."))
            assertFalse(tv.texts().contains("Mavi Liman, 1. sezon 1. bölüm."))

            tv.keys("UP CENTER") // play
            assertTrue(tv.top() is VideoPlayerActivity)
            // Play opens season 1 episode 1 even though the second season's tab had the focus.
            assertEquals("mavi-liman/sezon-1/bolum-1", tv.top()!!.intent.getStringExtra("path"))

            tv.keys("BACK DOWN DOWN DOWN")
            assertTrue(tv.texts().containsAll(listOf("Ekip", "Yönetmen: Selim Karaca", "Öne Çıkanlar")))
            val director = tv.focused()!!.findViewById<TextView>(R.id.director).text as Spanned
            // The director line must carry exactly two CustomTypefaceSpans across its whole text.
            assertEquals(2, director.getSpans(0, director.length, CustomTypefaceSpan::class.java).size)

            tv.keys("DOWN CENTER") // the related show
            assertTrue(tv.texts().contains("İpek Yolu üzerindeki bir kervansarayda kaybolan bir mührün peşine düşen iki kardeşin hikâyesi."))
        }
    }
}
