/*
 * Splits a Retrofit callback's outcomes into onSuccess and onError, and can show an ErrorDialog
 * offering back or retry. Transport failures reach onError with both arguments null; HTTP errors
 * pass the status code and error body. A retry clones the Call, since a Retrofit Call runs only
 * once, and re-enqueues this same callback, so one instance may receive several results.
 */
package com.zaldedex.trttv.network

import android.app.Activity

import com.zaldedex.trttv.dialogs.ErrorDialog

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class RetryableCallback<T>(private val activity: Activity?, private val showError: Boolean) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        onError(null, null)
        handleError(call, null)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A 2xx response whose body is null is routed to onError, not onSuccess.
        if (response.isSuccessful && response.body() != null) {
            onSuccess(response.body()!!)
        } else {
            onError(response.code(), response.errorBody())
            handleError(call, response)
        }
    }

    // Unauthorized responses get no retry dialog
    private fun handleError(call: Call<T>, response: Response<T>?) {
        // Transport failures pass a null response, whose code is null rather than 401, so they do
        // get the dialog.
        if (response?.code() != 401) {
            if (showError) {
                // With a null activity no dialog is built, so neither back nor retry can happen.
                val errorDialog = activity?.let { ErrorDialog(it, "") }
                errorDialog?.setDismissListener(object : ErrorDialog.DismissListener {
                    override fun onDismiss(isBack: Boolean) {
                        if (isBack) {
                            activity?.onBackPressed()
                        } else {
                            call.clone().enqueue(this@RetryableCallback)
                        }
                    }
                })

                errorDialog?.show()
            }
        }
    }

    abstract fun onSuccess(response: T)

    abstract fun onError(code: Int?, errorBody: ResponseBody?)
}
