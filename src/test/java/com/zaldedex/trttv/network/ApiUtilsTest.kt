/*
 * Tests ApiUtils' SSO and request clients against a BackendServer whose address goes in through
 * the trttv.backend system property. It also tests which errors RetryableCallback shows in a retry
 * dialog and which it only reports. Recorder collects successes and error codes in thread-safe
 * lists, because callbacks come from OkHttp threads. await drains the main looper until a
 * condition holds. tearDown stops any server that was started and clears the property.
 */
package com.zaldedex.trttv.network

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Channels
import com.zaldedex.trttv.network.models.LoginRequest
import com.zaldedex.trttv.network.models.TokenResponse
import com.zaldedex.trttv.network.models.UserResponse
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** ApiUtils' two clients and RetryableCallback's error rules, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ApiUtilsTest {
    /**
     * Passes true as the second constructor argument, where HeartbeatCallback passes false. With
     * true, the transport failure in the third test brings up the retry dialog.
     */
    private class Recorder<T>(activity: Activity) : RetryableCallback<T>(activity, true) {
        val successes = CopyOnWriteArrayList<T>()
        val errors = CopyOnWriteArrayList<Int?>()
        override fun onSuccess(response: T) { successes += response }
        override fun onError(code: Int?, errorBody: ResponseBody?) { errors += code }
    }

    private var server: BackendServer? = null
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("trttv.backend")
    }

    /**
     * Port 0 takes any free port. The server is kept for tearDown, and its base URL goes into the
     * property that ApiUtils is pointed at.
     */
    private fun startServer(port: Int = 0) = BackendServer.start(port).also {
        server = it
        System.setProperty("trttv.backend", it.baseUrl())
    }

    /** Runs the main looper until [done] holds (callbacks arrive from OkHttp's threads). */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signInOnTheTokenUrlThenAContentCallAnswersForItsSession() {
        startServer()
        val login = Recorder<TokenResponse>(activity)
        ApiUtils.getSso().login(LoginRequest("ayse@example.com", "lale2024", "tv-1")).enqueue(login)
        await { login.successes.isNotEmpty() }
        val user = Recorder<UserResponse>(activity)
        // The session token from the login answer authorises this call, so the second request
        // depends on the first one succeeding.
        ApiUtils.requests.getUser(login.successes[0].session.sessionToken).enqueue(user)
        await { user.successes.isNotEmpty() }

        assertEquals("ayse@example.com", user.successes[0].email)
        assertEquals(2, user.successes[0].profiles.size)
        assertTrue(login.errors.isEmpty() && user.errors.isEmpty())
        // No dialog was shown at any point on the success path.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun unauthorizedIsReportedWithoutRetryDialog() {
        startServer()
        val user = Recorder<UserResponse>(activity)
        ApiUtils.getRequests().getUser("no-such-session").enqueue(user)
        await { user.errors.isNotEmpty() }

        // A 401 is an HTTP answer, so onError gets its code and no retry dialog appears.
        assertEquals(listOf<Int?>(401), user.errors)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun failureShowsRetryDialogWhoseButtonRetriesTheCall() {
        // The stand-in is not up yet: the call fails in transport.
        val port = ServerSocket(0).use { it.localPort }
        // The port was reserved and closed at once, so nothing listens there and the connection is
        // refused.
        System.setProperty("trttv.backend", "http://127.0.0.1:$port")
        val channels = Recorder<Channels>(activity)
        ApiUtils.getRequests().getLiveStreamChannels().enqueue(channels)
        await { channels.errors.isNotEmpty() && ShadowDialog.getLatestDialog() != null }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // A transport failure has no HTTP status, so the recorded code is null.
        assertEquals(listOf<Int?>(null), channels.errors)

        // Now it is up on that port; the retry button sends the same request again and reaches it.
        startServer(port)
        // The server now listens on that same port, so the retried call's unchanged URL reaches
        // it.
        dialog.findViewById<View>(R.id.retry_btn).performClick()
        await { channels.successes.isNotEmpty() }

        assertFalse(dialog.isShowing)
        assertEquals(listOf("trt1", "trtcocuk", "trtbelgesel"), channels.successes[0].tvChannels.map { it.slug })
        // There is still one error and one dialog shown in total: the retry succeeded without a
        // second failure or a new dialog.
        assertEquals(1, channels.errors.size)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
