/*
 * Runs as a WorkManager worker that fetches the home page feed and rewrites the preview programs
 * of a TV home-screen channel from it. doWork calls synchronize, which executes the request on the
 * current thread and passes the response to a RetryableCallback. Its onSuccess either creates the
 * channel or deletes the channel's old programs, then adds one program per usable item in the
 * latest list. The channel id kept in shared preferences under "channelId" is the shared state:
 * deletePrograms and addPrograms read it with !!, so createChannel or an earlier run must have
 * stored it first. All companion methods are @Synchronized on the companion object, so calls
 * through it never interleave.
 */
package com.zaldedex.trttv.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.HomepageResponse
import okhttp3.ResponseBody
import java.io.IOException

class TvMediaSynchronizer(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        const val TAG = "TvMediaSynchronizer"

        /** Returns whether the programs were written. */
        @Synchronized
        fun synchronize(context: Context): Boolean {
            Log.d(TAG, "Starting synchronization work")
            val requests = ApiUtils.getRequests()
            val call = requests.getHomePage(
                "",
                ""
            )
            // Stays false unless onSuccess finishes every write, so an error response, an
            // IOException or an exception inside onSuccess all make doWork return retry.
            var written = false
            // The request runs on the worker's thread, so doWork reports its outcome only after the
            // programs are written. Exceptions thrown in onSuccess are recorded to Crashlytics.
            val callback = object : RetryableCallback<HomepageResponse>(null, false) {
                override fun onSuccess(homepageResponse: HomepageResponse) {
                    try {
                        var channelId = checkSharedPref(context)
                        // No stored channel (or id 0): create one first, otherwise replace its programs
                        if (channelId == null || channelId == 0L) {
                            createChannel(context)
                            addPrograms(context, homepageResponse)
                        } else {
                            // Old programs are removed before adding so repeated runs do not pile
                            // up duplicates on an existing channel.
                            deletePrograms(context)
                            addPrograms(context, homepageResponse)
                        }
                        written = true
                    } catch (e : java.lang.Exception){
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                override fun onError(statusCode: Int?, errorBody: ResponseBody?) {
                    Log.d(TAG, "Error")
                }
            }
            try {
                // execute blocks this thread, and its result is handed to the callback here; an
                // IOException from the request goes to onFailure instead.
                callback.onResponse(call, call.execute())
            } catch (e: IOException) {
                callback.onFailure(call, e)
            }
            return written
        }

        @Synchronized
        fun createChannel(context: Context) {
            ChannelsUtil.createChannel(context = context).apply {
                // Only the element at index 1 is stored as the channel id; with fewer than two
                // elements nothing is stored, and the !! below then throws unless an id was stored
                // before.
                if(this.size>1){
                    SharedPreferencesUtil.setLong(context,"channelId",this[1] as Long)
                }
            }

            ChannelsUtil.makeDefaultChannel(
                context,
                SharedPreferencesUtil.getLong(context, "channelId")!!
            )
        }

        @Synchronized
        fun deletePrograms(context: Context) {
            val channelId = SharedPreferencesUtil.getLong(context, "channelId")!!
            val previewProgramsUri: Uri =
                TvContractCompat.buildPreviewProgramsUriForChannel(channelId)
            // Null selection and arguments remove every preview program row under this channel's
            // URI.
            context.contentResolver.delete(previewProgramsUri, null, null)
        }

        @Synchronized
        fun checkSharedPref(context: Context): Long? {
            return SharedPreferencesUtil.getLong(context, "channelId")
        }

        @Synchronized
        fun addPrograms(context: Context, response: HomepageResponse) {
            response.latest?.forEach {
                // Items without a show or video cannot be shown and are skipped.
                if (it.show == null || it.video == null) return@forEach
                // Episode 0 gets an empty description; any other number is written before the
                // suffix, so episode 5 gives "5. Bölüm".
                if (it.video?.episode == 0) {
                    ChannelsUtil.addProgramToChannel(
                        context,
                        SharedPreferencesUtil.getLong(context, "channelId")!!,
                        it.show?.title!!,
                        "",
                        it.show!!.mainImageWithLogoUrl,
                        "https://com.zaldedex.trttv/" + it.video!!.path
                    )
                } else {
                    ChannelsUtil.addProgramToChannel(
                        context,
                        SharedPreferencesUtil.getLong(context, "channelId")!!,
                        it.show?.title!!,
                        "${it.video?.episode!!}. Bölüm",
                        it.show!!.mainImageWithLogoUrl,
                        "https://com.zaldedex.trttv/" + it.video!!.path
                    )
                }


            }
        }
    }

    /**
     * A failed request or write is retried; errors raised while setting up the request are final.
     */
    override fun doWork(): Result {
        return try {
            // Success only when the programs were written; a false result schedules another
            // attempt.
            if (synchronize(context)) Result.success() else Result.retry()
        } catch (e: Exception) {
            Result.failure()
        }
    }


}
