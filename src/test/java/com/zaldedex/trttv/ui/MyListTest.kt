package com.zaldedex.trttv.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.ui.MyListSteps.cards
import com.zaldedex.trttv.ui.MyListSteps.focusedText
import com.zaldedex.trttv.ui.MyListSteps.myList
import com.zaldedex.trttv.ui.MyListSteps.resetApp
import com.zaldedex.trttv.ui.MyListSteps.signIn
import com.zaldedex.trttv.ui.fragments.MyListFragment
import com.zaldedex.trttv.ui.fragments.ShowDetailFragment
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

/** J16 my list: the menu's my-list page, its edit mode and removal, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MyListTest {
    @Before
    fun freshProcess() = resetApp()

    @Test
    fun myListPageShowsTheListAndEmptiesInEditMode() {
        Tv.start(null).use { tv ->
            tv.signIn().keys("LEFT DOWN DOWN DOWN CENTER") // menu: home, search, my list
            assertTrue(tv.top() is MainActivity && (tv.top() as MainActivity).currentFragment is MyListFragment)
            assertEquals("Düzenle", tv.focusedText())
            tv.keys("DOWN")
            assertEquals("Kervansaray Sırları", tv.focused()!!.contentDescription)

            tv.keys("UP CENTER DOWN CENTER")
            assertEquals(listOf("Listemden Çıkar", "İptal"), tv.texts())
            tv.keys("CENTER")
            assertTrue(tv.texts().contains("Listenizde henüz içerik yok."))
            assertEquals(emptyList<String>(), myList())
        }
    }

    @Test
    fun aFailedRemovalEndsTheLoadingAndKeepsTheCard() {
        Tv.start(null).use { tv ->
            tv.signIn().keys("LEFT DOWN DOWN DOWN CENTER CENTER DOWN CENTER") // edit mode, the card's dialog
            System.setProperty("trttv.backend.down", "/myList/delete")
            try { tv.keys("CENTER") } finally { System.clearProperty("trttv.backend.down") }
            assertEquals(listOf("Kervansaray Sırları"), tv.cards())
            assertEquals(listOf("kervansaray-sirlari"), myList())
        }
    }

    @Test
    fun editModeSwitchesWhatACardDoes() {
        Tv.start(null).use { tv ->
            tv.signIn().keys("LEFT DOWN DOWN DOWN CENTER DOWN CENTER")
            assertTrue((tv.top() as MainActivity).currentFragment is ShowDetailFragment)
            assertEquals("Listemde", tv.keys("RIGHT").focusedText())

            tv.keys("BACK UP CENTER DOWN")
            assertEquals("Tamam", (tv.top() as MainActivity).findViewById<TextView>(R.id.edit_text).text.toString())
            assertEquals(View.VISIBLE, tv.focused()!!.findViewById<View>(R.id.delete).visibility)
            tv.keys("CENTER DOWN CENTER") // the dialog's cancel
            assertEquals(listOf("kervansaray-sirlari"), myList())

            tv.keys("UP CENTER DOWN")
            assertEquals(View.INVISIBLE, tv.focused()!!.findViewById<View>(R.id.delete).visibility)
            tv.keys("CENTER")
            assertTrue((tv.top() as MainActivity).currentFragment is ShowDetailFragment)
        }
    }

    @Test
    fun aProfileSwitchShowsThatProfilesListAndHeadline() {
        Tv.start(null).use { tv ->
            tv.signIn().keys("RIGHT RIGHT CENTER LEFT LEFT LEFT DOWN DOWN DOWN CENTER") // Ayşe adds the headline's show
            assertEquals(listOf("Mavi Liman", "Kervansaray Sırları"), tv.cards())
            tv.keys("BACK LEFT DOWN DOWN DOWN DOWN CENTER DOWN CENTER") // the profile button's list: Deniz
            assertEquals("Deniz", App.user!!.activeProfile!!.name)
            assertFalse(tv.texts().contains("Listemde"))
            tv.keys("LEFT DOWN DOWN DOWN CENTER")
            assertEquals(listOf("Pıtırcık ile Minnoş"), tv.cards())
        }
    }

    @Test
    fun removingOneOfTwoKeepsTheOther() {
        Tv.start(null).use { tv ->
            tv.signIn()
            ApiUtils.getRequests().addToMyList(App.user!!.token, App.user!!.activeProfile!!.profileId, "1001").execute()
            tv.keys("LEFT DOWN DOWN DOWN CENTER CENTER DOWN")
            assertEquals("Mavi Liman", tv.focused()!!.contentDescription)
            tv.keys("CENTER CENTER")
            assertEquals(listOf("Kervansaray Sırları"), tv.cards())
            assertFalse(tv.texts().contains("Listenizde henüz içerik yok."))
            assertEquals(listOf("kervansaray-sirlari"), myList())
        }
    }
}

/** Steps of the my-list tests (J3, J16, J17). */
internal object MyListSteps {
    /** What a fresh process starts with: the statics the previous test's app left behind are cleared. */
    fun resetApp() {
        App.user = null
        App.newMyListShows.clear()
        App.homepageResponse = null
        App.isPlayingTrailer = false
        App.willRefreshHome = false
    }

    /**
     * Signs in from the app's start through its own path: the menu's profile button, the sign-in dialog's
     * e-mail button, LoginDialog with the stand-in's account, then the first profile of the chooser.
     */
    fun Tv.signIn(): Tv =
        keys("DOWN DOWN DOWN CENTER CENTER").text("ayse@example.com").keys("DOWN").text("lale2024").keys("DOWN CENTER CENTER")

    /** The first text in the focused view. */
    fun Tv.focusedText(): String? {
        val focused = focused() ?: return null
        return (focused as? TextView ?: focused.findViewById(R.id.action_text) ?: focused.findViewById(R.id.edit_text)
            ?: focused.findViewById(R.id.season_txt))?.text?.toString()
    }

    /** The titles of the my-list cards on screen. */
    fun Tv.cards(): List<CharSequence> {
        val found = ArrayList<CharSequence>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == R.id.card && v.contentDescription != null) found += v.contentDescription
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        Tv.front()?.let { walk(it) }
        return found
    }

    /** The show keys the stand-in holds on the signed-in profile's list. */
    fun myList(): List<String?> =
        ApiUtils.getRequests().getMyList(App.user!!.token!!, App.user!!.activeProfile?.profileId).execute().body()!!
            .map { it.show?.showKey }
}
