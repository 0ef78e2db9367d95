package com.zaldedex.trttv.ui.fragments

import com.google.gson.Gson
import com.zaldedex.trttv.databinding.ItemKeyboardCardViewBinding
import com.zaldedex.trttv.databinding.ItemSearchVerticalBinding
import com.zaldedex.trttv.network.models.SearchResultItem
import com.zaldedex.trttv.network.models.SearchShowItem
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.ui.adapters.SearchListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.Tv

/** J12: search with the on-screen keyboard, from the menu's search button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SearchFragmentTest {
    /** Home → down to the menu's search button → OK. */
    private fun openSearch(): Tv = Tv.start(null).keys("DOWN CENTER")

    private fun Tv.search() = (top() as MainActivity).currentFragment as SearchFragment
    private fun Tv.term() = search().binding.searchBar.text.toString()

    /** Goes to the on-screen key with this label (or the space / delete key) and presses OK on it. */
    private fun Tv.press(vararg labels: String): Tv {
        for (label in labels) {
            val grid = if (label == "space" || label == "delete") search().binding.deleteSpaceItems.gridView else search().binding.keyboardItems.gridView
            val key = when (label) {
                "space" -> grid.getChildAt(0)
                "delete" -> grid.getChildAt(1)
                else -> (0 until grid.childCount).map { grid.getChildAt(it) }.first { ItemKeyboardCardViewBinding.bind(it).itemText.text == label }
            }
            key.requestFocus()
            keys("CENTER")
        }
        return this
    }

    @Test
    fun lettersTypedOnTheKeyboardShowTheShowAndItsEpisodesAndTheShowCardOpensIt() {
        openSearch().use { tv ->
            assertTrue(tv.texts().containsAll(listOf("En Çok Arananlar", "Çocuk ve Belgesel")))
            tv.keys("RIGHT UP RIGHT RIGHT RIGHT CENTER UP UP LEFT LEFT LEFT CENTER DOWN DOWN DOWN DOWN RIGHT RIGHT CENTER") // m, a, v

            assertEquals("mav", tv.term())
            val texts = tv.texts()
            assertEquals(listOf("Yapımlar", "1 sonuç bulundu", "Bölümler", "6 sonuç bulundu", "Dönüş", "Mavi Liman"),
                texts.subList(texts.indexOf("Yapımlar"), texts.indexOf("Yapımlar") + 6))
            tv.keys("RIGHT RIGHT RIGHT RIGHT CENTER") // y, z, up to t at the right edge, then the show card
            assertEquals("mavi-liman", ((tv.top() as MainActivity).currentFragment as ShowDetailFragment).arguments?.getString("path"))
        }
    }

    @Test
    fun spaceAndDeleteBuildTheTermAndDeletingToEmptyBringsBackTheInitialRows() {
        openSearch().use { tv ->
            tv.press("delete", "space")
            assertEquals("", tv.term()) // neither does anything at empty
            tv.press("k", "u", "ş", "space", "space", "delete", "delete")
            assertEquals("kuş", tv.term())
            assertTrue(tv.texts().contains("Anadolu'nun Kuşları"))

            tv.press("delete", "delete", "delete")
            assertEquals("", tv.term())
            assertTrue(tv.texts().containsAll(listOf("En Çok Arananlar", "Çocuk ve Belgesel")))
            assertFalse(tv.texts().contains("Yapımlar"))
        }
    }

    @Test
    fun episodesAreCutToEightAndAnEpisodeCardPlaysIt() {
        openSearch().use { tv ->
            tv.press("a") // three shows and more than eight of their episodes
            val texts = tv.texts()
            assertEquals(listOf("Yapımlar", "3 sonuç bulundu", "Bölümler", "8 sonuç bulundu"),
                texts.filter { it == "Yapımlar" || it == "Bölümler" || it.endsWith("sonuç bulundu") })
            val episodes = ItemSearchVerticalBinding.bind(tv.search().binding.rowsContainer.getChildAt(1)).searchResults.gridView
            assertEquals(8, episodes.adapter!!.itemCount)

            episodes.getChildAt(0).requestFocus()
            tv.keys("CENTER")
            assertEquals("mavi-liman/sezon-1/bolum-1", (tv.top() as VideoPlayerActivity).intent.getStringExtra("path"))
        }
    }

    @Test
    fun showsAreCutToFiveWithTheCountOfTheShown() {
        openSearch().use { tv ->
            val shows = ArrayList((1..7).map { Gson().fromJson("""{"type":"show","show":{"showKey":"s$it","title":"Yapım $it"}}""", SearchShowItem::class.java) })
            val adapter = SearchListAdapter(arrayListOf(SearchResultItem().setProgramsItem(shows)), HashMap())
            val row = adapter.onCreateViewHolder(tv.search().binding.rowsContainer, 0)
            adapter.onBindViewHolder(row, 0)

            assertEquals("5 sonuç bulundu", row.binding.resultCount.text)
            assertEquals(5, row.binding.searchResults.gridView.adapter!!.itemCount)
        }
    }

    @Test
    fun lettersMatchingNothingShowTheNoResultText() {
        openSearch().use { tv ->
            tv.press("j")
            assertTrue(tv.texts().contains("Sonuç bulunamadı."))
            assertFalse(tv.texts().contains("Yapımlar"))
        }
    }
}
