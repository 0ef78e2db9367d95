package com.zaldedex.trttv.ui

import com.zaldedex.trttv.dialogs.ErrorDialog

/**
 * Dismissal of the live screen's playback error dialog: back leaves the screen, retry tears the
 * player down and starts the channel again.
 */
class ErrorDialogDismissListener(private val liveActivity: LiveActivity) : ErrorDialog.DismissListener {

    override fun onDismiss(isBack: Boolean) {
        if (isBack) {
            liveActivity.onBackPressed()
        } else {
            liveActivity.playerDestroy()
            liveActivity.startLivestream()
        }
    }
}
