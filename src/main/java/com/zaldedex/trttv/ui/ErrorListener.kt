package com.zaldedex.trttv.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bitmovin.player.api.event.SourceEvent
import com.zaldedex.trttv.R
import com.zaldedex.trttv.dialogs.ErrorDialog

/**
 * Source error handler of the VOD player: hides the spinner and shows the error dialog, whose retry
 * button reloads the video and whose back key leaves the player, both through the activity's
 * RetryClickedListener.
 */
class ErrorListener(
    private val context: Context,
    private val playerUI: PlayerUI,
    private val retryClickedListener: PlayerUI.RetryClickedListener
) : (SourceEvent.Error) -> Unit {

    override fun invoke(event: SourceEvent.Error) {
        Log.e("", "Play Error: (" + event.code + "): " + event.message)
        val activity = context as? Activity ?: return
        if (activity.isFinishing) return

        playerUI.onLoaded()
        val errorDialog = ErrorDialog(activity, activity.resources.getString(R.string.err2))
        errorDialog.setDismissListener(object : ErrorDialog.DismissListener {
            override fun onDismiss(isBack: Boolean) {
                if (isBack) {
                    retryClickedListener.onBackPress()
                } else {
                    retryClickedListener.onRetryClick()
                }
            }
        })
        errorDialog.show()
    }
}
