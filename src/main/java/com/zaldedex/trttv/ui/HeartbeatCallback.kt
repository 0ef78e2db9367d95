package com.zaldedex.trttv.ui

import android.app.Activity
import android.content.Context
import com.zaldedex.trttv.App
import com.zaldedex.trttv.network.RetryableCallback
import okhttp3.ResponseBody

/**
 * Result of a progress report. No dialog: a failed report must not interrupt playback. A stored
 * report changes the home page's keep-watching row, so the home rows reload when shown again.
 */
class HeartbeatCallback(context: Context) : RetryableCallback<Boolean>(context as? Activity, false) {

    override fun onSuccess(response: Boolean) {
        if (response) {
            App.willRefreshHome = true
        }
    }

    override fun onError(code: Int?, errorBody: ResponseBody?) {
        // Records the error name for crash reporting, as the other callbacks do.
        App.getErrorName(errorBody)
    }
}
