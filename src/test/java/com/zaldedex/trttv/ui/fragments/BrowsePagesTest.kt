package com.zaldedex.trttv.ui.fragments

import android.view.View
import android.view.ViewGroup
import com.zaldedex.trttv.R
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.PlayerUI
import com.zaldedex.trttv.ui.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.Tv

/** J8 category, J9 genre, J10 channel and J11 distance-education pages, reached from the navigation panel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class BrowsePagesTest {
    /** Menu button → navigation panel, then down to its entry: Diziler, Çocuk, Belgesel, Canlı İzle, Uzaktan Eğitim, Yayın Akışı, Türler, Kanal Sayfaları. */
    private fun openPanelEntry(downs: Int): Tv = Tv.start(null).keys("UP CENTER RIGHT " + "DOWN ".repeat(downs) + "CENTER")

    private fun Tv.page() = (top() as MainActivity).currentFragment

    /** The show page that a card opened, by the show's key. */
    private fun Tv.openedShow(): String? = (page() as ShowDetailFragment).arguments?.getString("path")

    private fun playerUi(v: View): PlayerUI? =
        v as? PlayerUI ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerUi(g.getChildAt(it)) } }

    @Test
    fun categoryPageShowsItsHeadlineAndRowsAndACardOpensTheShow() {
        openPanelEntry(0).use { tv ->
            assertTrue(tv.page() is CategoryFragment)
            val texts = tv.texts()
            assertTrue(texts.first().startsWith("Küçük bir Ege kasabasına")) // Mavi Liman, the category's headline
            assertEquals(listOf("Oynat", "Detay", "Listeme Ekle", "Tüm Diziler"), texts.drop(1))

            tv.keys("DOWN CENTER")
            assertEquals("mavi-liman", tv.openedShow())
        }
    }

    @Test
    fun genreFromTheGenreListShowsItsShowsInTheGridAndACardOpensTheShow() {
        openPanelEntry(6).use { tv ->
            assertEquals(listOf("‹", "Türler", "Dram", "Tarih", "Çocuk", "Belgesel"), tv.texts().takeLast(6))
            tv.keys("DOWN DOWN CENTER") // Tarih

            assertTrue(tv.page() is GenreFragment)
            assertEquals("Tarih", tv.texts().first())
            tv.keys("DOWN CENTER")
            assertEquals("kervansaray-sirlari", tv.openedShow()) // the only show of the genre
        }
    }

    @Test
    fun channelPageShowsTheNextProgrammesAndItsGuideButtonOpensTheGuide() {
        openPanelEntry(7).use { tv ->
            assertEquals(listOf("‹", "Kanallar", "Kanal 1", "Kanal Çocuk", "Kanal Belgesel"), tv.texts().takeLast(5))
            tv.keys("DOWN CENTER")

            assertTrue(tv.page() is ChannelDetailFragment)
            val texts = tv.texts()
            assertEquals(listOf("Şimdi", "Sırada"), texts.filter { it == "Şimdi" || it == "Sırada" })
            assertEquals(4, texts.count { Regex("\\d\\d:\\d\\d").matches(it) }) // the current programme and the next three
            tv.keys("LEFT RIGHT") // preview, then right to the guide button
            assertEquals(R.id.epg_button, tv.focused()!!.id)
            tv.keys("CENTER")
            assertTrue(tv.page() is EpgFragment)
        }
    }

    @Test
    fun educationYearButtonSwitchesTheRowsAndALessonOfThatYearPlays() {
        openPanelEntry(4).use { tv ->
            assertTrue(tv.page() is EducationFragment)
            assertTrue(tv.texts().contains("2021-2022 EBA Öğretim Yılı Dersleri"))
            tv.keys("DOWN LEFT") // from the channels to the year buttons (2021), then 2020
            assertTrue(tv.texts().contains("2020-2021 EBA Öğretim Yılı Dersleri"))

            tv.keys("DOWN CENTER") // the first course of the 2020 rows
            assertTrue(tv.page() is EducationDetailFragment)
            assertEquals("4. Sınıf Matematik", tv.texts().first())
            tv.keys("DOWN CENTER") // its latest lesson

            val player = tv.top() as VideoPlayerActivity
            assertEquals("egitim/2020/ilkokul-4-matematik/ders-4", player.intent.getStringExtra("path"))
            assertTrue(playerUi(player.window.decorView)!!.bitmovinPlayer.isPlaying)
        }
    }
}
