/*
 * Checks the app's start: the splash preloads, the version check's three outcomes, MainActivity's
 * shell of home rows, menu and navigation panel, and the error dialog of a failed home-page call.
 * The system properties "trttv.backend.version" and "trttv.backend.down" steer what the test back
 * end answers, and clearSettings removes them after each test. started drains Robolectric's record
 * of started activities, so one call throws away what came before and the next sees only the
 * intents sent since. homeShown holds only when MainActivity is on top, its own window is in front
 * and the headline text shows.
 */
package com.zaldedex.trttv.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.ui.fragments.HomepageFragment
import com.zaldedex.trttv.ui.fragments.MenuFragment
import com.zaldedex.trttv.ui.fragments.NavigationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.Tv

/** J1: the splash preloads, MainActivity's version check, the shell, and a failed home-page call. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartUpTest {
    /**
     * Starts each test signed out.
     */
    @Before
    fun freshProcess() {
        App.user = null
    }

    /**
     * Without this, a version mode or a down endpoint set by one test would change what the next
     * one sees.
     */
    @After
    fun clearSettings() {
        System.clearProperty("trttv.backend.version")
        System.clearProperty("trttv.backend.down")
    }

    /** The activities the app asked the system to start, oldest first. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /**
     * Comparing front with the decor view by identity fails while any dialog or other window sits
     * above MainActivity.
     */
    private fun homeShown(tv: Tv) = tv.top() is MainActivity && Tv.front() === tv.top()!!.window.decorView &&
        tv.texts().any { it.startsWith("Küçük bir Ege kasabasına") }

    @Test
    fun startsThroughTheSplashToTheShellWithItsMenuAndPanel() {
        Tv.start(null).use { tv ->
            val main = tv.top() as FragmentActivity
            assertTrue(homeShown(tv))
            // The splash loaded the live channels before home, kept in the order the server lists
            // them.
            assertEquals(listOf("trt1", "trtcocuk", "trtbelgesel"), App.livestreamChannels!!.map { it.slug })
            val fragments = main.supportFragmentManager
            assertTrue(fragments.findFragmentById(R.id.row_container) is HomepageFragment)
            assertTrue(fragments.findFragmentById(R.id.header_container) is MenuFragment)
            assertTrue(fragments.findFragmentById(R.id.nav_container) is NavigationFragment)
            // The navigation panel's entries are not on screen until the menu button opens it.
            assertFalse(tv.texts().contains("Diziler"))

            tv.keys("UP CENTER") // the menu button, above home
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nav_container).visibility)
            assertTrue(tv.texts().containsAll(listOf("Diziler", "Çocuk", "Belgesel", "Canlı İzle", "Türler")))
        }
    }

    @Test
    fun optionalUpdateContinuesOrCancelsToHomeAndUpdateOpensTheStore() {
        System.setProperty("trttv.backend.version", "optional")
        // The same start runs twice, once pressing "Devam Et" and once dismissing with BACK; both
        // must end on home.
        for (keys in listOf("RIGHT CENTER", "BACK")) Tv.start(null).use { tv ->
            assertTrue(tv.texts().containsAll(listOf("Yeni sürüm 3.1 yayında. Şimdi güncellemek ister misiniz?", "Devam Et", "Güncelle")))
            assertFalse(homeShown(tv))
            tv.keys(keys)
            assertTrue(homeShown(tv))
        }
        Tv.start(null).use { tv ->
            val main = tv.top()!!
            // Drains the startup's intents so that single() below sees only the store launch.
            started()
            tv.keys("RIGHT RIGHT CENTER")
            assertTrue(main.isFinishing)
            assertEquals(tv.server().baseUrl() + "/store/com.zaldedex.trttv", started().single().dataString)
        }
    }

    @Test
    fun forcedUpdateLeavesTheAppWhicheverWay() {
        System.setProperty("trttv.backend.version", "forced")
        // Three ways out of the forced dialog; only the first, "Güncelle", sends a VIEW intent,
        // yet every way finishes MainActivity.
        for (keys in listOf("RIGHT CENTER", "RIGHT RIGHT CENTER", "BACK")) Tv.start(null).use { tv ->
            val main = tv.top()!!
            started()
            assertTrue(tv.texts().containsAll(listOf("Güncelle", "Çıkış")))
            tv.keys(keys)
            assertTrue(main.isFinishing)
            assertEquals(if (keys == "RIGHT CENTER") 1 else 0, started().count { it.action == Intent.ACTION_VIEW })
            // Home's rows were never added, so the forced path stops before the home fragment.
            assertNull((main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.row_container))
        }
    }

    @Test
    fun failedVersionCheckStillOpensHome() {
        // A failed version check is passed over rather than blocking the start.
        System.setProperty("trttv.backend.down", "/check_mytune")
        Tv.start(null).use { tv -> assertTrue(homeShown(tv)) }
    }

    @Test
    fun failedHomePageCallShowsErrorDialogWhoseRetryCallsAgain() {
        System.setProperty("trttv.backend.down", "/homepage")
        Tv.start(null).use { tv ->
            val splash = tv.top()!!
            assertTrue(splash is SplashActivity)
            // The error dialog is in front, so the splash's window is not.
            assertNotSame(splash.window.decorView, Tv.front())
            assertEquals(R.id.retry_btn, tv.focused()!!.id)

            // Cleared before retry so that the second home-page call succeeds.
            System.clearProperty("trttv.backend.down")
            tv.keys("CENTER")
            // The successful retry finishes the splash and opens home.
            assertTrue(splash.isFinishing)
            assertTrue(homeShown(tv))
        }
    }
}
