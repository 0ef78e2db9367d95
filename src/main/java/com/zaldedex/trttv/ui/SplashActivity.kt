/*
 * Startup screen that loads shared data into App and then opens MainActivity. onCreate restores
 * the stored user and requests the home page. Only after that succeeds are the channel lists
 * requested, and the channel call sets contentLoaded whether it succeeds or fails. A
 * self-reposting runnable polls that flag and navigates once it is true, passing on the launch
 * intent's data URI. onResume starts the polling, while onPause and back remove it.
 */
package com.zaldedex.trttv.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zaldedex.trttv.App
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Channels
import com.zaldedex.trttv.network.models.HomepageResponse
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.TvMediaSynchronizer
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody

class SplashActivity : Activity() {

    val handler = Handler()
    var splashTask: Runnable? = null
    /**
     * Becomes true only when the channel request finishes; until then splashTask keeps polling.
     */
    var contentLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtils.setContext(this.applicationContext)

        App.isVisibleInformationBar = true
        App.forceRefreshMyList = true
        // With no stored user, App.user keeps its current value and may be null, so the requests
        // below then send a null token and profile id.
        val user = SharedPreferencesUtil.getUser(this)
        if (user != null) {
            App.user = user
        }
        getHomeresponse()

        // Waits until home page and channels are loaded, then opens the main screen
        splashTask = object : Runnable {
            override fun run() {
                if (contentLoaded) {
                    // The intent data, such as a deep-link URI, is forwarded so MainActivity can
                    // act on it after the stack is cleared.
                    val intent = intent
                    val data = intent?.data
                    NavigationUtil.goActivityAndClearTop(this@SplashActivity, MainActivity::class.java, data)
                } else {
                    // Re-checks every 1.5 s. For example, if content is ready 2.4 s after resume,
                    // the checks at 2 s and 3.5 s mean navigation happens at 3.5 s.
                    handler.postDelayed(this, 1500)
                }
            }
        }

        // The sync job is scheduled only on API 26 and above; it repeats every 12 hours and runs
        // only while a network is connected.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val workInfoBuilder = PeriodicWorkRequest.Builder(TvMediaSynchronizer::class.java, 12, TimeUnit.HOURS)
            workInfoBuilder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            val workRequest = workInfoBuilder.build()
            WorkManager.getInstance(this).enqueue(workRequest)
        }
    }

    fun getHomeresponse() {
        ApiUtils.getRequests().getHomePage(
            App.user?.token,
            App.user?.activeProfile?.profileId
        ).enqueue(object : RetryableCallback<HomepageResponse>(this, true) {
            override fun onSuccess(response: HomepageResponse) {
                App.homepageResponse = response
                // Chaining the requests here puts both the home page and the channels in App
                // before contentLoaded can turn true.
                getLiveStreamChannels()
            }

            override fun onError(responseCode: Int?, errorResponse: ResponseBody?) {
            }
        })
    }

    fun getLiveStreamChannels() {
        ApiUtils.getRequests().getLiveStreamChannels().enqueue(object : RetryableCallback<Channels>(this, false) {
            override fun onSuccess(response: Channels) {
                App.livestreamChannels = response.tvChannels
                App.eduChannels = response.eduChannels
                App.radioChannels = response.radioChannels

                contentLoaded = true
            }

            override fun onError(responseCode: Int?, errorResponse: ResponseBody?) {
                contentLoaded = true
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the screen is hidden, so navigation never fires from the background;
        // onResume schedules it again.
        splashTask?.let { handler.removeCallbacks(it) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        splashTask?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // The first check comes 2 s after each resume.
        splashTask?.let { handler.postDelayed(it, 2000) }
    }
}
