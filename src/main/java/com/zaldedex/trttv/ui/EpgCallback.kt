package com.zaldedex.trttv.ui

import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.EpgResponse
import okhttp3.ResponseBody

/**
 * The live screen's programme guide request: the guide names the current programme, so playback of
 * the chosen channel starts once it has arrived. A failure offers retry or back, as elsewhere.
 */
class EpgCallback(private val liveActivity: LiveActivity) :
    RetryableCallback<EpgResponse>(liveActivity, true) {

    override fun onSuccess(response: EpgResponse) {
        // The screen may have been left while the guide was loading.
        if (liveActivity.isFinishing) return
        liveActivity.epgResponse = response
        liveActivity.startLivestream()
    }

    override fun onError(code: Int?, errorBody: ResponseBody?) {
    }
}
