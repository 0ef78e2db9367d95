/*
 * Checks the sign-in flows end to end: QR device sign-in confirmed on the server, e-mail and
 * password, log-out, input errors and the dialog's poll timer. The top-level helpers are shared
 * with ProfileTest. freshProcess resets App's fields before each test. The Tv extensions press
 * menu buttons, fill in the e-mail dialog and advance the main looper clock. For device sign-in
 * the test reads the code issued for this device's ID, confirms it for a user, and lets one poll
 * interval pass.
 */
package com.zaldedex.trttv

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import java.net.URL
import org.json.JSONObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** What the app keeps for the process's life starts empty, as in a new process. */
internal fun freshProcess() {
    // These are fields of App, not of a test instance, so without this reset a user signed in
    // during one test could still be present in the next.
    App.user = null
    App.homepageResponse = null
}

/** The remote on a button of the menu: moves there and presses it. */
internal fun Tv.pressOnMenu(id: Int): Tv {
    // Focus comes first and then the center key, so the press goes through the same key handling
    // as a remote rather than through performClick.
    top().findViewById<View>(id).requestFocus()
    return keys("CENTER")
}

internal fun Tv.pressProfileButton(): Tv = pressOnMenu(R.id.profile)

/** From the home screen: the profile button, then the sign-in dialog's e-mail button; the e-mail dialog is in front. */
internal fun Tv.openEmailSignIn(): Tv = pressProfileButton().keys("CENTER")

/** In the e-mail dialog: clears and types both fields and presses its sign-in button (which rests 3 s after a press). */
internal fun Tv.submit(email: String, password: String): Tv {
    val front = Tv.front()!!
    front.findViewById<EditText>(R.id.password).setText("")
    front.findViewById<EditText>(R.id.email).apply { setText(""); requestFocus() }
    text(email).keys("DOWN").text(password)
    // The three-second pass lets the button's rest period end, so several submits in one test are
    // not ignored.
    return keys("DOWN CENTER").pass(3)
}

/** Lets the app's clock run on (the sign-in dialog polls every 10 s). */
internal fun Tv.pass(seconds: Long): Tv {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    settle()
    return this
}

/** The stand-in's count of the calls it has answered (its "/" answer's id), this one included. */
internal fun Tv.served(): Int = JSONObject(URL(server().baseUrl() + "/").readText()).getInt("id")

internal fun Tv.visibleOnMenu(id: Int) = top().findViewById<View>(id).visibility == View.VISIBLE

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SignInTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshProcess()

    @Test
    fun qrCodeConfirmedOnAPhoneSignsInWithinAPoll() = Tv.start(null).use { tv ->
        tv.pressProfileButton()
        val code = tv.server().deviceCode(DeviceUtil.getDeviceID(app))
        // The dialog's texts must include the server's confirm URL and the code issued for this
        // device.
        assertTrue(tv.texts().containsAll(listOf("Telefonunuzla QR kodu okutun.", tv.server().baseUrl() + "/device/confirm", code)))
        assertNotNull(Tv.front()!!.findViewById<ImageView>(R.id.qr_code).drawable)

        assertTrue(tv.server().confirmDevice(code, "ayse@example.com"))
        // Ten seconds is one poll interval, which is enough for the next poll to find the
        // confirmation.
        tv.pass(10)

        assertEquals(listOf("Bir Profil Seçin", "Ayşe", "Deniz", "Profil Ekle", "Profilleri Yönet"), tv.texts())
        assertEquals("ayse@example.com", App.user!!.user!!.email)
        assertEquals("Ayşe", App.user!!.activeProfile!!.name)
        assertEquals(App.user, SharedPreferencesUtil.getUser(app))
        tv.keys("BACK")
        assertTrue(tv.visibleOnMenu(R.id.logout))
        assertFalse("home is reloaded for a signed-in user", tv.texts().contains("Kaldığınız yerden izlemek için giriş yapın."))
    }

    @Test
    fun aFailedUserFetchAfterConfirmationOffersARefresh() = Tv.start(null).use { tv ->
        tv.pressProfileButton()
        assertTrue(tv.server().confirmDevice(tv.server().deviceCode(DeviceUtil.getDeviceID(app)), "ayse@example.com"))
        System.setProperty("trttv.backend.down", "/user")
        // finally clears the failure switch even if pass throws, so later calls reach /user again.
        try { tv.pass(10) } finally { System.clearProperty("trttv.backend.down") }

        assertTrue(Tv.front()!!.findViewById<View>(R.id.btn_refresh).isShown)
        assertFalse(Tv.front()!!.findViewById<View>(R.id.progress).isShown)
    }

    @Test
    fun emailAndPasswordSignIn() = Tv.start(null).use { tv ->
        tv.openEmailSignIn().submit("kemal@example.com", "cinar2024")

        assertEquals("Bir Profil Seçin", tv.texts()[0])
        assertEquals("kemal@example.com", App.user!!.user!!.email)
        assertEquals(App.user, SharedPreferencesUtil.getUser(app))
        assertTrue("the stand-in holds the session", ApiUtils.requests.getUser(App.user!!.token!!).execute().isSuccessful)
        tv.keys("BACK")
        assertTrue(tv.visibleOnMenu(R.id.logout))
    }

    @Test
    fun logOutFromTheMenu() = Tv.start(null).use { tv ->
        tv.openEmailSignIn().submit("ayse@example.com", "lale2024").keys("BACK")
        val token = App.user!!.token!!
        tv.pressOnMenu(R.id.logout)

        assertNull(App.user)
        assertNull(SharedPreferencesUtil.getUser(app))
        // The server refuses the old token with 401, so log-out ended the session on the server as
        // well as locally.
        assertEquals(401, ApiUtils.requests.getUser(token).execute().code())
        assertFalse(tv.visibleOnMenu(R.id.logout))
        assertTrue(tv.visibleOnMenu(R.id.profile))
        assertTrue(tv.texts().contains("Kaldığınız yerden izlemek için giriş yapın."))
    }

    @Test
    fun emailDialogRefusesBadInputAndShowsTheServiceError() = Tv.start(null).use { tv ->
        fun error() = Tv.front()!!.findViewById<TextView>(R.id.error_txt).let { if (it.isShown) it.text.toString() else "" }
        tv.openEmailSignIn()

        // Each rejected submit leaves the dialog open for the next one.
        tv.submit("", "lale2024")
        assertEquals("Bu, bir e-posta adresine benzemiyor.", error())
        tv.submit("ayse@example", "lale2024")
        assertEquals("Bu, bir e-posta adresine benzemiyor.", error())
        tv.submit("ayse@example.com", "")
        assertEquals("Şifre alanı boş bırakılamaz.", error())
        tv.submit("ayse@example.com", "lale2025")
        assertEquals("Hatalı e-posta veya şifre. Lütfen tekrar deneyiniz.", error())
        // Even after the server refuses a wrong password, nobody is signed in.
        assertNull(App.user)
    }

    @Test
    fun pollingStopsWhenTheDialogCloses() = Tv.start(null).use { tv ->
        tv.pressProfileButton().keys("BACK")
        assertTrue(tv.server().confirmDevice(tv.server().deviceCode(DeviceUtil.getDeviceID(app)), "ayse@example.com"))
        val served = tv.served()
        tv.pass(60)

        // Exactly one more call, the served() read itself: sixty seconds would have covered six
        // polls if the timer had outlived the close.
        assertEquals("no poll after closing", served + 1, tv.served())
        assertNull(App.user)
        assertTrue(tv.visibleOnMenu(R.id.profile))
    }
}
