/*
 * Sets up crash reporting, logging and analytics when the process starts, and keeps app-wide state
 * in companion fields that any code can read or replace. onCreate configures Sentry, Timber,
 * comScore and Firebase, then tags reports with the device id and, if one is stored, the user id.
 * getErrorName turns an error response body into a short string, recording the result or the
 * failure in Crashlytics.
 */
package com.zaldedex.trttv

import androidx.multidex.MultiDexApplication

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zaldedex.trttv.enums.EducationYear
import com.zaldedex.trttv.network.AppScheduler
import com.zaldedex.trttv.network.models.ApiError
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.HomepageResponse
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.network.models.SpeedItem
import com.zaldedex.trttv.network.models.User
import com.zaldedex.trttv.ui.cardView.FeaturedCardView
import com.zaldedex.trttv.ui.cardView.ShowHeaderCardView
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.ReleaseLogTree
import com.zaldedex.trttv.utils.SharedPreferencesUtil

import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid

import okhttp3.ResponseBody

import timber.log.Timber

class App : MultiDexApplication() {

    /**
     * Process-wide mutable state; the nullable fields stay null until other code assigns them.
     */
    companion object {
        var homepageResponse: HomepageResponse? = null
        var livestreamChannels: ArrayList<Channel>? = null
        var eduChannels: ArrayList<Channel>? = null
        var isPlayingHeaderViewTrailer: Boolean? = null
        var showHeaderCardView: ShowHeaderCardView? = null
        var featuredCardView: FeaturedCardView? = null
        var isPlayingTrailer = false
        var user: User? = null
        var willRefreshHome = false
        val scheduler = AppScheduler()
        var forceRefreshMyList = true
        var newMyListShows: ArrayList<Show> = arrayListOf()
        var eduSeasonYear = EducationYear.YEAR_2021
        /**
         * Starts as the four-letter text "null", not a null reference.
         */
        var lastTab = "null"
        var isVisibleInformationBar = true
        var defaultPlayBackSpeed = SpeedItem(1f, "Normal", R.drawable.ic_play_speed_1)
        var defaultResolution = 1f
        var radioChannels: ArrayList<Channel>? = null
        /**
         * Assigned in onCreate; null before that.
         */
        var firebaseAnalytics: FirebaseAnalytics? = null
        var isSearchResultClicked = false
        /**
         * Reads the body as ApiError JSON and returns its name, recording that name in
         * Crashlytics; on failure it records the exception and returns the raw body text, or an
         * empty string if that read also fails. Example: {"name":"X"} returns X, and plain text
         * Server error returns that text.
         */
        fun getErrorName(responseBody: ResponseBody?): String? {
            // A missing body yields an empty string, not null.
            if (responseBody == null) {
                return ""
            }

            try {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception(
                        Gson().fromJson(
                            responseBody!!.source().buffer.clone().readUtf8(),
                            ApiError::class.java
                        ).name
                    )
                )
                // The buffer is read through a clone, so this second parse sees the same bytes as
                // the first.
                return Gson().fromJson(
                    responseBody!!.source().buffer.clone().readUtf8(),
                    ApiError::class.java
                ).name
            } catch (e: Exception) {
                // Reached on malformed JSON, or when Gson yields null for empty input and .name
                // throws.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            return try {
                responseBody!!.source().buffer.clone().readUtf8()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                ""
            }

        }
    }

    override fun onCreate() {
        super.onCreate()

        SentryAndroid.init(this) { options ->
            // Crashed events are dropped, all other events are sent
            options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                if (event.isCrashed) {
                    null
                }else{
                    event
                }
            }
        }

        // Every later Sentry event carries the device id as a tag.
        Sentry.configureScope { scope ->
            scope.setTag("deviceID", DeviceUtil.getDeviceID(this))
        }

        Timber.plant(ReleaseLogTree())

        val publisherConfiguration = PublisherConfiguration.Builder().publisherId("YOUR_COMSCORE_PUBLISHER_ID").build()
        Analytics.getConfiguration().addClient(publisherConfiguration)
        Analytics.start(this)

        // Stored in the companion so other code can log events through it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Only when a saved user with an id exists is that id set on both Firebase Analytics and
        // Sentry.
        SharedPreferencesUtil.getUser(this)?.user?.id?.let {
            firebaseAnalytics?.setUserId(it)
            Sentry.configureScope { scope ->
                scope.setTag("userID", it)
            }
        }

        FirebaseApp.initializeApp(this);
    }
}
