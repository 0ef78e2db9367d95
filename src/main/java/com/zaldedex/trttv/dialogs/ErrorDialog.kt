/*
 * Builds and shows an error dialog with a message and one retry button, and reports whether it was
 * closed with the Back key. The constructor runs init, so the view is built and the text is set
 * once. setDismissListener can be called later, because the listener is read only when the dialog
 * closes. show opens the dialog only while the activity is still up and moves focus to the button.
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.utils.FragmentUtil

/**
 * Hata ekranını gösteren dialog sınıfı.
 * @param activity Activity
 * @param errDesc String
 */
class ErrorDialog(
    private val activity: Activity,
    private val errDesc: String
) {
    private lateinit var dialog: Dialog
    private lateinit var errDescText: TextView
    private lateinit var retryBtn: View
    private lateinit var retryBtnText: TextView
    /**
     * Set to true when a Back key goes down while the retry button has focus, and passed to
     * DismissListener on dismiss.
     */
    private var isBack: Boolean = false
    private var dismissListener: DismissListener? = null

    init {
        init()
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    private fun init() {
        dialog = Dialog(activity, R.style.GeneralDialogTheme)
        dialog.setContentView(R.layout.dialog_error)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        errDescText = dialog.findViewById(R.id.err_description)
        retryBtn = dialog.findViewById(R.id.retry_btn)
        retryBtnText = dialog.findViewById(R.id.retry_btn_text)
        retryBtn.setOnClickListener { dialog.dismiss() }

        errDescText.text = errDesc
        retryBtn.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                retryBtn.background = activity.resources.getDrawable(R.drawable.btn_retry_focus)
                retryBtnText.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                retryBtn.background = activity.resources.getDrawable(R.drawable.btn_retry_unfocus)
                retryBtnText.setTextColor(activity.resources.getColor(R.color.white))
            }
        }
        // Returning false leaves the key unconsumed, so the cancelable dialog still handles Back
        // and closes itself.
        retryBtn.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN)
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    isBack = true
            false
        }

        dialog.setOnDismissListener {
            dismissListener?.onDismiss(isBack)
        }
    }

    fun show() {
        if (!FragmentUtil.isActivityDown(activity)) {
            dialog.show()
            // Focus is requested after show so that D-pad input starts on the button and the
            // focused colors apply.
            retryBtn.requestFocus()
        }
    }

    interface DismissListener {
        fun onDismiss(isBack: Boolean)
    }
}
