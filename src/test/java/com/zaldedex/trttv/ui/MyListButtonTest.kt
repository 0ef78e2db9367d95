/*
 * Presses the my-list buttons of the show page and the home headline from a fresh start, and after
 * each step reads the profile's list from the back end with myList, so the button's label and the
 * server's list are checked together. Signed out, a press must first open sign-in; once the
 * credentials are entered and a profile chosen, the add is still made and the user ends where they
 * started.
 */
package com.zaldedex.trttv.ui

import com.zaldedex.trttv.App
import com.zaldedex.trttv.ui.MyListSteps.focusedText
import com.zaldedex.trttv.ui.MyListSteps.myList
import com.zaldedex.trttv.ui.MyListSteps.resetApp
import com.zaldedex.trttv.ui.MyListSteps.signIn
import com.zaldedex.trttv.ui.fragments.ShowDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.Tv

/** J17 the my-list button of the show page and the home headline: add, remove, and signed out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MyListButtonTest {
    @Before
    fun freshProcess() = resetApp()

    @Test
    fun showPageButtonAddsAndRemoves() {
        Tv.start(null).use { tv ->
            tv.signIn().keys("RIGHT CENTER RIGHT") // the headline's "Detay", then the show page's my-list button
            assertEquals("Listeme Ekle", tv.focusedText())
            tv.keys("CENTER")
            assertEquals("Listemde", tv.focusedText())
            // Adding puts the headline show ahead of the show the signed-in profile already had.
            assertEquals(listOf("mavi-liman", "kervansaray-sirlari"), myList())
            tv.keys("CENTER")
            assertEquals("Listeme Ekle", tv.focusedText())
            assertEquals(listOf("kervansaray-sirlari"), myList())
        }
    }

    @Test
    fun theHeadlineFollowsAChangeMadeOnTheShowPage() {
        Tv.start(null).use { tv ->
            tv.signIn().keys("RIGHT CENTER RIGHT CENTER BACK")
            assertTrue(tv.texts().containsAll(listOf("Detay", "Listemde")))
            // The headline's my-list button now removes, leaving the profile's earlier show alone.
            tv.keys("RIGHT RIGHT CENTER")
            assertEquals("Listeme Ekle", tv.focusedText())
            assertEquals(listOf("kervansaray-sirlari"), myList())
        }
    }

    @Test
    fun signedOutTheButtonsAskToSignInFirstThenAdd() {
        Tv.start(null).use { tv ->
            tv.keys("DOWN DOWN CENTER") // the menu's my-list button
            assertTrue(tv.texts().contains("E-posta ile Giriş Yap"))

            tv.keys("BACK RIGHT RIGHT RIGHT CENTER") // the headline's my-list button
            assertTrue(tv.texts().contains("E-posta ile Giriş Yap"))
            // Unlike signIn, a RIGHT before the last CENTER moves off the chooser's first profile,
            // so the add goes to the profile checked next.
            tv.keys("CENTER").text("ayse@example.com").keys("DOWN").text("lale2024").keys("DOWN CENTER RIGHT CENTER")
            assertEquals("Deniz", App.user!!.activeProfile!!.name) // the profile chosen goes first, then the add
            assertEquals(listOf("mavi-liman", "pitircik-ile-minnos"), myList())
            assertTrue(tv.texts().contains("Listemde"))
        }
    }

    @Test
    fun signedOutOnTheShowPageTheUserStaysThere() {
        Tv.start(null).use { tv ->
            tv.keys("RIGHT RIGHT CENTER RIGHT CENTER CENTER") // the show page's my-list button, then e-mail sign-in
            tv.text("ayse@example.com").keys("DOWN").text("lale2024").keys("DOWN CENTER RIGHT CENTER")
            // The sign-in path returns to the show page rather than home.
            assertTrue((tv.top() as MainActivity).currentFragment is ShowDetailFragment)
            assertTrue(tv.texts().contains("Listemde"))
            assertEquals(listOf("mavi-liman", "pitircik-ile-minnos"), myList())
        }
    }
}
