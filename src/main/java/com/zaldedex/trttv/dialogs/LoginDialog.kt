/*
 * Shows a modal email-and-password sign-in dialog over the given activity and runs a two-step
 * sign-in against the backend. Construction builds and wires every view through init(), so show()
 * can be called right away. Pressing OK runs isValid. Then login posts the credentials to the sso
 * service, and the returned session token goes to getUser, which stores the fetched user in
 * App.user and SharedPreferences before calling onLogin on the listener. Both request stages share
 * eventMap, which builds up the fields of one "login" analytics event sent on each success or
 * failure.
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.LoginRequest
import com.zaldedex.trttv.network.models.TokenResponse
import com.zaldedex.trttv.network.models.User
import com.zaldedex.trttv.network.models.UserResponse
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.FragmentUtil
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.Validations
import com.zaldedex.trttv.utils.ViewUtil

import io.sentry.Scope
import io.sentry.Sentry

import okhttp3.ResponseBody

/**
 * The activity supplies the dialog's context, resources and device ID, and is checked before the
 * dialog is shown.
 */
class LoginDialog(
    private val activity: Activity
) {
    private lateinit var dialog: Dialog
    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var errText: TextView
    private lateinit var progress: ProgressBar
    /**
     * Analytics parameters reused across attempts: is_social and login_type are set once in init,
     * while success and error_type change with each request outcome.
     */
    private val eventMap: HashMap<String, Any> = HashMap()

    /**
     * Optional, and every call site null-checks it, so leaving it unset just skips the callbacks.
     */
    private var loginDialogListener: LoginDialogListener? = null
    fun setOnLoginDialogListener(loginDialogListener: LoginDialogListener?) {
        this.loginDialogListener = loginDialogListener
    }

    /**
     * Inflates the layout and attaches all listeners. It writes to eventMap, so it must run after
     * that field is initialized (see the init block at the end).
     */
    private fun init() {
        dialog = Dialog(activity, R.style.GeneralDialogTheme)
        dialog.setContentView(R.layout.activity_login)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val okBtn = dialog.findViewById<CardView>(R.id.ok_btn)
        val cancelBtn = dialog.findViewById<CardView>(R.id.cancel_btn)
        val okTxt = dialog.findViewById<TextView>(R.id.ok_txt)
        val cancelTxt = dialog.findViewById<TextView>(R.id.cancel_txt)
        email = dialog.findViewById(R.id.email)
        password = dialog.findViewById(R.id.password)
        errText = dialog.findViewById(R.id.error_txt)
        val yeniAdBg = dialog.findViewById<FrameLayout>(R.id.email_bg)
        val yeniAdBgTel = dialog.findViewById<FrameLayout>(R.id.password_bg)
        progress = dialog.findViewById(R.id.progress_card)
        eventMap["is_social"] = 0
        eventMap["login_type"] = "withemail"
        errHidden()
        // Swaps the email frame's background between the focus and unfocus drawables. Gaining
        // focus also clears any shown error, which the password field does not do.
        email.onFocusChangeListener = View.OnFocusChangeListener { v: View?, c: Boolean ->
            if (c) {
                yeniAdBg.background = activity.resources.getDrawable(R.drawable.bg_username_focus)
                errHidden()
            } else {
                yeniAdBg.background = activity.resources.getDrawable(R.drawable.bg_username_unfocus)
            }
        }
        password.onFocusChangeListener = View.OnFocusChangeListener { v: View?, c: Boolean ->
            if (c) {
                yeniAdBgTel.background =
                    activity.resources.getDrawable(R.drawable.bg_username_focus)
            } else {
                yeniAdBgTel.background =
                    activity.resources.getDrawable(R.drawable.bg_username_unfocus)
            }
        }
        // The buttons are CardViews recoloured on focus: white with black text when focused,
        // btn_bg with white text otherwise. Focusing either button also hides the soft keyboard
        // through the password field.
        okBtn.onFocusChangeListener = View.OnFocusChangeListener { v: View?, c: Boolean ->
            if (c) {
                okBtn.setCardBackgroundColor(activity.resources.getColor(R.color.white))
                okTxt.setTextColor(activity.resources.getColor(R.color.black))
                DeviceUtil.hideKeyboard(password)
            } else {
                okBtn.setCardBackgroundColor(activity.resources.getColor(R.color.btn_bg))
                okTxt.setTextColor(activity.resources.getColor(R.color.white))
            }
        }
        cancelBtn.onFocusChangeListener = View.OnFocusChangeListener { v: View?, c: Boolean ->
            if (c) {
                cancelBtn.setCardBackgroundColor(activity.resources.getColor(R.color.white))
                cancelTxt.setTextColor(activity.resources.getColor(R.color.black))
                DeviceUtil.hideKeyboard(password)
            } else {
                cancelBtn.setCardBackgroundColor(activity.resources.getColor(R.color.btn_bg))
                cancelTxt.setTextColor(activity.resources.getColor(R.color.white))
            }
        }
        okBtn.setOnClickListener { v: View? ->
            ViewUtil.longTimeDisableView(okBtn)
            val emailStr = email.text.toString()
            // This local shadows the password field, which is why the lines below use
            // this.password to reach the EditText.
            val password = password.text.toString()
            // isValid returns 0, 1 or 2. For example, an address that passes isValidEmail with an
            // empty password gives 2, so focus moves to the password box and no request is sent.
            when (isValid(emailStr, password)) {
                1 -> email.requestFocus()
                2 -> this.password.requestFocus()
                0 -> {
                    login(
                        LoginRequest(
                            email.text.toString(),
                            this.password.text.toString(),
                            DeviceUtil.getDeviceID(activity)
                        )
                    )
                }
            }
        }
        cancelBtn.setOnClickListener { v: View? -> dialog.dismiss() }
        // Fires for the cancel button, outside touches, back presses and dismiss(), so onDismiss
        // is reported for every way the dialog closes.
        dialog.setOnDismissListener { dialog -> if (loginDialogListener != null) loginDialogListener?.onDismiss() }
    }

    /**
     * Shows the spinner before sending. On success it stays visible until getUser finishes; on
     * error it is hidden here.
     */
    private fun login(loginReuest: LoginRequest) {
        progress.visibility = View.VISIBLE
        ApiUtils.sso.login(loginReuest).enqueue(object : RetryableCallback<TokenResponse>(
            activity, false
        ) {
            public override fun onSuccess(response: TokenResponse) {
                // A token that arrives after the dialog has closed is dropped, and no user request
                // is made.
                if (dialog.isShowing) {
                    val token = response.session.sessionToken
                    getUser(token)
                }
            }

            public override fun onError(code: Int?, errorBody: ResponseBody?) {
                // Codes 403 and 404 produce one message; any other code, or a null code, produces
                // the other.
                if (code != null && code == 403 || (code != null && code == 404)) {
                    errShow("Hatalı e-posta veya şifre. Lütfen tekrar deneyiniz.")
                } else {
                    errShow("Servislere ulaşmakta sorun yaşanıyor. Lütfen uygulamayı yeniden başlatıp tekrar deneyiniz.")
                }
                // success is overwritten on every attempt. error_type is set when a name is
                // found and removed otherwise.
                eventMap["success"] = 0
                val errorName = App.getErrorName(errorBody)
                if (errorName != null) eventMap["error_type"] = errorName else eventMap.remove("error_type")
                FAUtils.event("login", eventMap)
                progress.visibility = View.GONE
            }
        })
    }

    /**
     * Second stage: fetches the user with the session token and, while the dialog is still open,
     * records the sign-in.
     */
    private fun getUser(token: String) {
        ApiUtils.requests.getUser(token).enqueue(object : RetryableCallback<UserResponse>(
            activity, true
        ) {
            public override fun onSuccess(response: UserResponse) {
                if (dialog.isShowing) {
                    eventMap["success"] = 1
                    eventMap.remove("error_type")
                    // The analytics user ID and the Sentry userID tag are both set to response.id.
                    if (App.firebaseAnalytics != null) App.firebaseAnalytics!!
                        .setUserId(response.id)
                    Sentry.configureScope { scope: Scope -> scope.setTag("userID", response.id) }
                    // The stored user combines the response, its first profile and the token, and
                    // App.user is then saved through SharedPreferencesUtil.
                    App.user = User(response, response.profiles[0], token)
                    SharedPreferencesUtil.setUser(activity, App.user)
                    FAUtils.event("login", eventMap)
                    progress.visibility = View.GONE
                    // Set before the listener is notified, so the flag is already true when
                    // onLogin runs.
                    App.forceRefreshMyList = true
                    if (loginDialogListener != null) loginDialogListener?.onLogin()
                }
            }

            // Unlike the success path, this runs whether or not the dialog is still showing, and
            // it always shows the same service message whatever the code.
            public override fun onError(code: Int?, errorBody: ResponseBody?) {
                eventMap["success"] = 0
                val errorName = App.getErrorName(errorBody)
                if (errorName != null) eventMap["error_type"] = errorName else eventMap.remove("error_type")
                FAUtils.event("login", eventMap)
                errShow("Servislere ulaşmakta sorun yaşanıyor. Lütfen uygulamayı yeniden başlatıp tekrar deneyiniz.")
                progress.visibility = View.GONE
            }
        })
    }

    /**
     * Checks run in order and stop at the first failure, showing that failure's message. The empty
     * check comes before isValidPassword, so an empty password gets its own message. Returns 0
     * only when all checks pass, after hiding the error.
     */
    private fun isValid(email: String, password: String): Int {
        if (!Validations.isValidEmail(email)) {
            errShow("Bu, bir e-posta adresine benzemiyor.")
            return 1
        }
        if (password.isEmpty()) {
            errShow("Şifre alanı boş bırakılamaz.")
            return 2
        }
        if (!Validations.isValidPassword(password)) {
            errShow("Şifreniz en az 6 karakterden oluşmalıdır.")
            return 2
        }
        errHidden()
        return 0
    }

    /**
     * INVISIBLE keeps the error line's space, so the layout does not shift when the message
     * appears.
     */
    private fun errHidden() {
        errText.visibility = View.INVISIBLE
    }

    private fun errShow(text: String) {
        errText.visibility = View.VISIBLE
        errText.text = text
    }

    fun show() {
        if (!FragmentUtil.isActivityDown(activity)) dialog.show()
    }

    /**
     * Guarded by isShowing, so calling it on a closed dialog does nothing and does not fire
     * onDismiss again.
     */
    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    /**
     * onLogin is called only after the user has been stored; onDismiss is called on any close.
     */
    interface LoginDialogListener {
        fun onDismiss()
        fun onLogin()
    }

    /**
     * Placed after all property declarations: Kotlin runs initializers top to bottom, so eventMap
     * already exists when init() writes to it.
     */
    init {
        init()
    }
}
