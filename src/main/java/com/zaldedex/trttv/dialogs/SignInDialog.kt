/*
 * Signs a TV device in through an SSO service. It opens either a blanked panel (a poster with
 * close and go-to-login buttons) or the sign-in panel, which shows a QR image, a link and a code
 * fetched for this device's ID. Once a QR response arrives, checkDeviceTask is posted on handler
 * every 10 seconds through checkDevice and checkDeviceConfirmed until the device is confirmed, an
 * error stops it, or a dismiss or back press removes it. On confirmation the session token loads
 * the user into App and shared preferences, a profile chooser opens, and then the success listener
 * runs and the dialog closes. Email login through LoginDialog pauses polling and resumes it on
 * that dialog's dismiss.
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.DeviceConfirmResponse
import com.zaldedex.trttv.network.models.QrCodeRequest
import com.zaldedex.trttv.network.models.QrCodeResponse
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.network.models.User
import com.zaldedex.trttv.network.models.UserResponse
import com.zaldedex.trttv.utils.DateUtil
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.SupportUtil
import io.sentry.Sentry
import okhttp3.ResponseBody
import java.util.Date
import java.util.HashMap

/**
 * isBlanked picks the starting panel; show is read only by showBlanked for its poster and may be
 * null.
 */
class SignInDialog(private val activity: Activity,
                   private val isBlanked: Boolean,
                   private val show: Show?) {
    /**
     * ERROR_QR hides only the QR area and ERROR_LINK only the link and code area; OTHER hides both
     * and also stops polling.
     */
    enum class ErrorType { ERROR_QR, ERROR_LINK, OTHER }

    /**
     * Created at construction; every view field below is looked up from it in init, so the layout
     * must contain all those ids.
     */
    private var dialog: Dialog = Dialog(activity, R.style.GeneralDialogTheme)
    private lateinit var layoutSignInOpt: FrameLayout
    private lateinit var layoutBlanked: FrameLayout
    private lateinit var link: TextView
    private lateinit var code: TextView
    private lateinit var signInLayout: LinearLayout
    private lateinit var loginDirect: TextView
    /**
     * Set only when checkDeviceConfirmed sees a confirmed device; getUser reads it, so getUser
     * must only follow that path, as it does here, or the lateinit read throws.
     */
    private lateinit var confirmTime: Date
    /**
     * Shared by every "login" event: is_social and login_type are set once in init, while success
     * and error_type are overwritten on each outcome, with error_type removed when there is none.
     */
    private val eventMap: HashMap<String, Any> = HashMap()
    private lateinit var layoutLink: LinearLayout
    private lateinit var layoutLinkError: LinearLayout
    private lateinit var layoutQR: LinearLayout
    private lateinit var layoutQRError: LinearLayout
    private lateinit var btnRefresh: FrameLayout
    private lateinit var progressBar: ProgressBar


    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the dialog must
     * be built on the UI thread for the polling posts to touch views safely.
     */
    var handler = Handler()

    private fun init() {

        dialog.setContentView(R.layout.dialog_sign_in)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        layoutSignInOpt = dialog.findViewById(R.id.layout_sign_in_opt)
        layoutBlanked = dialog.findViewById(R.id.layout_blanked)
        link = dialog.findViewById(R.id.link)
        code = dialog.findViewById(R.id.code)

        signInLayout = dialog.findViewById(R.id.sign_in_layout)
        loginDirect = dialog.findViewById(R.id.login_direct)

        layoutLink = dialog.findViewById(R.id.link_layout)
        layoutLinkError = dialog.findViewById(R.id.link_error)
        layoutQR = dialog.findViewById(R.id.qr_layout)
        layoutQRError = dialog.findViewById(R.id.qr_error)
        btnRefresh = dialog.findViewById(R.id.btn_refresh)
        progressBar = dialog.findViewById(R.id.progress)

        val logInWEmail: FrameLayout = dialog.findViewById(R.id.log_in_w_email)
        val txtEmail: TextView = dialog.findViewById(R.id.txt_email)
        val btnCancel: FrameLayout = dialog.findViewById(R.id.btn_cancel)
        val txtCancel: TextView = dialog.findViewById(R.id.txt_cancel)
        val txtRefresh: TextView = dialog.findViewById(R.id.txt_refresh)



        // INVISIBLE rather than GONE keeps the sign-in layout's space while the spinner shows
        // until the first QR response.
        progressBar.visibility = View.VISIBLE
        signInLayout.visibility = View.INVISIBLE
        eventMap["is_social"] = 0
        eventMap["login_type"] = "withqrorpin"
        // The blanked path sets up its own buttons and defers the QR request until "go login" is
        // pressed.
        if (isBlanked) {
            layoutSignInOpt.visibility = View.GONE
            layoutBlanked.visibility = View.VISIBLE
            showBlanked()
        } else {
            layoutSignInOpt.visibility = View.VISIBLE
            layoutBlanked.visibility = View.GONE
            generateQrCode()
        }

        layoutSignInOpt.requestFocus()

        // Assigned after generateQrCode starts, but the response is delivered asynchronously, so
        // the task exists before any checkDevice call can post it.
        checkDeviceTask = Runnable {
            checkDeviceConfirmed()
        }

        logInWEmail.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                logInWEmail.background = activity.resources.getDrawable(R.drawable.btn_action_focus)
                txtEmail.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                logInWEmail.background = activity.resources.getDrawable(R.drawable.bg_username_unfocus)
                txtEmail.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        // Polling stops while the email dialog is open; its onDismiss resumes polling, which
        // checkDevice skips if a user was set meanwhile.
        logInWEmail.setOnClickListener {
            removeCallbacks()
            val dialog: LoginDialog = LoginDialog(activity)
            dialog.setOnLoginDialogListener(object : LoginDialog.LoginDialogListener {
                override fun onDismiss() {
                    checkDevice()
                }

                override fun onLogin() {
                    chooseProfileThenFinish()
                    // This dialog is the local LoginDialog, which shadows the class's Dialog
                    // field.
                    dialog.dismiss()
                }
            })
            dialog.show()
        }

        // D-pad down moves focus to cancel; returning false leaves the key to default handling.
        logInWEmail.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) btnCancel.requestFocus()
            }
            false
        }

        btnCancel.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                btnCancel.background = activity.resources.getDrawable(R.drawable.btn_action_focus)
                txtCancel.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                btnCancel.background = activity.resources.getDrawable(R.drawable.bg_username_unfocus)
                txtCancel.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        btnRefresh.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                btnRefresh.background = activity.resources.getDrawable(R.drawable.btn_action_focus)
                txtRefresh.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                btnRefresh.background = activity.resources.getDrawable(R.drawable.bg_username_unfocus)
                txtRefresh.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        // Removing pending callbacks before requesting a new QR keeps an old poll from running
        // beside the one the new response schedules.
        btnRefresh.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            signInLayout.visibility = View.INVISIBLE
            removeCallbacks()
            generateQrCode()
        }

        btnCancel.setOnClickListener {
            this@SignInDialog.dismiss()
        }

        // D-pad up from cancel returns focus to the email button.
        btnCancel.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) if (keyCode == KeyEvent.KEYCODE_DPAD_UP) logInWEmail.requestFocus()
            false
        }


        // Every dismiss path, including successful login, stops polling; the skip event is logged
        // only when no user is set, tagged by which panel was visible.
        dialog.setOnDismissListener {
            removeCallbacks()
            if (App.user == null) {
                if (layoutBlanked.visibility == View.VISIBLE) FAUtils.event("sso_skipped", "skip_screen_type", "tvloginpopup") else FAUtils.event("sso_skipped", "skip_screen_type", "tvgirişekranı")
            }
        }

        // Back stops polling on key down; returning false lets the dialog still cancel.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) if (keyCode == KeyEvent.KEYCODE_BACK) removeCallbacks()
            false
        }
    }

    /**
     * The poster is loaded at 142×212 dp only when show is non-null; "go login" switches panels
     * and requests a QR in place.
     */
    fun showBlanked() {
        val closeBtn: CardView = dialog.findViewById(R.id.close_btn)
        val goLoginBtn: CardView = dialog.findViewById(R.id.go_login_btn)
        val closeTxt: TextView = dialog.findViewById(R.id.close_txt)
        val goLoginTxt: TextView = dialog.findViewById(R.id.go_login_txt)
        val posterIv: ImageView = dialog.findViewById(R.id.poster_iv)
        if (show != null) {
            val url = show.verticalImageUrl
            val color = show.color
            val width: Int = SupportUtil.convertDpToPixel(activity, 142)
            val height: Int = SupportUtil.convertDpToPixel(activity, 212)
            SupportUtil.loadImage(activity, url, posterIv, color, width, height)
        }
        closeBtn.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                closeBtn.setCardBackgroundColor(activity.resources.getColor(R.color.white))
                closeTxt.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                closeBtn.setCardBackgroundColor(activity.resources.getColor(R.color.btn_bg))
                closeTxt.setTextColor(activity.resources.getColor(R.color.white))
            }
        }
        goLoginBtn.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                goLoginBtn.setCardBackgroundColor(activity.resources.getColor(R.color.white))
                goLoginTxt.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                goLoginBtn.setCardBackgroundColor(activity.resources.getColor(R.color.btn_bg))
                goLoginTxt.setTextColor(activity.resources.getColor(R.color.white))
            }
        }
        closeBtn.setOnClickListener { dialog.dismiss() }
        goLoginBtn.setOnClickListener {
            layoutSignInOpt.visibility = View.VISIBLE
            layoutBlanked.visibility = View.GONE
            generateQrCode()
        }
    }

    /**
     * Resets both error panels, posts the device ID, and on success fills the QR image, link and
     * code, then schedules the first poll.
     */
    fun generateQrCode() {
        layoutQRError.visibility = View.GONE
        layoutLinkError.visibility = View.GONE
        layoutQR.visibility = View.VISIBLE
        layoutLink.visibility = View.VISIBLE
        val call = ApiUtils.getSso().generateQr(QrCodeRequest(DeviceUtil.getDeviceID(activity)))
        call.enqueue(object : RetryableCallback<QrCodeResponse>(activity, false) {
            override fun onSuccess(response: QrCodeResponse) {
                // A response arriving after dismissal is dropped so no views are touched and no
                // poll is scheduled.
                if (!dialog.isShowing) return
                progressBar.visibility = View.GONE
                signInLayout.visibility = View.VISIBLE
                val qrCode = dialog.findViewById<View>(R.id.qr_code) as ImageView
                // Set before the content is checked, so polling starts even if the QR or link ends
                // up shown as an error; it is never reset.
                isGenerateQR = true
                if (response.qr.isEmpty()) showError(ErrorType.ERROR_QR) else {
                    // The QR image arrives as a data URI; keep only the Base64 part after the comma
                    val encodedImage = response.qr.substring(response.qr.indexOf(",") + 1)
                    try {
                        // Base64.decode throws IllegalArgumentException on malformed input; both
                        // catch branches report the error the same way.
                        val backgroundImageBytes = Base64.decode(encodedImage, Base64.DEFAULT)
                        Glide.with(activity).load(backgroundImageBytes).into(qrCode)
                    } catch (e: IllegalArgumentException) {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.recordException(e)
                        showError(ErrorType.ERROR_QR)
                        Log.d("QRCodeError", "eror$e")
                        Sentry.captureException(e, "QRCodeError")
                    } catch (e: Exception) {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.recordException(e)
                        showError(ErrorType.ERROR_QR)
                        Log.d("QRCodeError", "eror$e")
                        Sentry.captureException(e, "QRCodeError")
                    }
                }
                // The link and code are shown only when both are non-empty; otherwise only that
                // area switches to its error view.
                if (response.link.isNotEmpty() && response.code.isNotEmpty()) {
                    link.text = response.link
                    code.text = response.code
                } else showError(ErrorType.ERROR_LINK)
                // Polling starts 10000 ms after the QR response, whatever the QR and link outcomes
                // were.
                checkDevice()
            }

            // Calls showError(OTHER), which removes pending polls, and schedules none, so only
            // refresh restarts the flow.
            override fun onError(code: Int?, errorBody: ResponseBody?) {
                showError(ErrorType.OTHER)
            }
        })
    }

    /**
     * Every case ends by hiding the spinner and showing the sign-in layout and refresh button.
     */
    fun showError(type: ErrorType) {
        when (type) {
            ErrorType.ERROR_QR -> {
                layoutQRError.visibility = View.VISIBLE
                layoutQR.visibility = View.GONE
            }
            ErrorType.ERROR_LINK -> {
                layoutLinkError.visibility = View.VISIBLE
                layoutLink.visibility = View.GONE
            }
            else -> {
                removeCallbacks()
                layoutQRError.visibility = View.VISIBLE
                layoutLinkError.visibility = View.VISIBLE
                layoutQR.visibility = View.GONE
                layoutLink.visibility = View.GONE
            }
        }
        progressBar.visibility = View.GONE
        signInLayout.visibility = View.VISIBLE
        btnRefresh.visibility = View.VISIBLE
    }

    /**
     * One poll: a confirmed device stops polling, records confirmTime, shows the login message and
     * fetches the user; an unconfirmed one schedules the next poll.
     */
    fun checkDeviceConfirmed() {
        val call = ApiUtils.getSso().checkDeviceConfirmed(QrCodeRequest(DeviceUtil.getDeviceID(activity)))
        call.enqueue(object : RetryableCallback<DeviceConfirmResponse>(activity, false) {
            override fun onSuccess(response: DeviceConfirmResponse) {
                if (!dialog.isShowing) return
                if (response.confirmed) { // Login Successful
                    removeCallbacks()
                    confirmTime = DateUtil.getDate()
                    val user = response.device.user
                    if (user != null) {
                        // The personalised text is set only when both name and email are present;
                        // otherwise loginDirect shows with the text it already has.
                        if (!user.name.isNullOrEmpty() && !user.email.isNullOrEmpty()) loginDirect.text = "${user.name} kullanıcı adı ve ${user.email} e-mail adresiyle hesabınıza giriş yapılıyor"
                    }
                    loginDirect.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    signInLayout.visibility = View.INVISIBLE
                    val sessionToken = response.device.sessionToken
                    if (sessionToken != null) getUser(sessionToken)
                } else checkDevice() // Continue to lookup
            }

            // Logs a failed login; when both code and errorBody are null polling stops, and
            // otherwise the next poll is scheduled.
            override fun onError(code: Int?, errorBody: ResponseBody?) {
                eventMap["success"] = 0
                val errorType = App.getErrorName(errorBody)
                if (errorType != null) eventMap["error_type"] = errorType else eventMap.remove("error_type")
                FAUtils.event("login", eventMap)
                if (errorBody == null && code == null) removeCallbacks() else checkDevice()
            }
        })
    }

    /**
     * token!! throws on null, though the only caller passes a non-null token; profiles[0] requires
     * the response to contain at least one profile.
     */
    fun getUser(token: String?) {
        val call = ApiUtils.getRequests().getUser(token!!)
        call.enqueue(object : RetryableCallback<UserResponse>(activity, false) {
            override fun onSuccess(response: UserResponse) {
                if (!dialog.isShowing) return
                // The first profile becomes the current one before the chooser opens, and the user
                // is then persisted.
                App.user = User(response, response.profiles[0], token)
                App.forceRefreshMyList = true
                if (App.firebaseAnalytics != null) App.firebaseAnalytics!!.setUserId(response.id)
                Sentry.configureScope { scope -> scope.setTag("userID", response.id) }
                SharedPreferencesUtil.setUser(activity, App.user)
                // When the difference since confirmTime exceeds 2, the chooser opens at once;
                // otherwise it opens after 2000 ms on a new local Handler, which removeCallbacks
                // does not cancel.
                if (DateUtil.getDifferenceDate(confirmTime, DateUtil.getDate()) > 2) {
                    chooseProfileThenFinish()
                } else {
                    val handler = Handler()
                    handler.postDelayed({
                        chooseProfileThenFinish()
                    }, 2000)
                }
                // Success is logged right away, even when the chooser is still delayed.
                eventMap["success"] = 1
                eventMap.remove("error_type")
                FAUtils.event("login", eventMap)
            }

            // Logs the failure, then calls showError(OTHER), which brings back the error views and
            // refresh button.
            override fun onError(code: Int?, errorBody: ResponseBody?) {
                eventMap["success"] = 0
                val errorType = App.getErrorName(errorBody)
                if (errorType != null) eventMap["error_type"] = errorType else eventMap.remove("error_type")
                FAUtils.event("login", eventMap)
                showError(ErrorType.OTHER)
            }
        })
    }

    // A profile is chosen first; then the listener goes on for the chosen profile and this dialog closes.
    private fun chooseProfileThenFinish() {
        val profileChooser = ProfileManagementDialog(activity, true, null)
        profileChooser.setDismissListener(object : ProfileManagementDialog.DismissListener {
            override fun onDismiss() {
                // The listener runs before dismissal; the dismiss listener then logs no skip event
                // because App.user is set.
                if (onSuccessLoginListener != null) onSuccessLoginListener!!.onSuccessLogin()
                this@SignInDialog.dismiss()
            }
        })
        profileChooser.show()
    }

    /**
     * Removes only posts still queued; a checkDeviceConfirmed call already in flight completes and
     * may call checkDevice again.
     */
    fun removeCallbacks() {
        if (checkDeviceTask != null) handler.removeCallbacks((checkDeviceTask)!!)
    }

    private var isGenerateQR = false
    var checkDeviceTask: Runnable? = null
    /**
     * Does nothing before the first QR response or once a user exists; each call queues one more
     * run 10000 ms later, so callers remove pending runs first to avoid duplicate polls.
     */
    fun checkDevice() {
        if (!isGenerateQR || App.user != null) return
        if (checkDeviceTask != null) handler.postDelayed((checkDeviceTask)!!, 10000)
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    /**
     * Skipped when the activity is finishing, which would make showing the dialog fail.
     */
    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    /**
     * Guarded so a second dismiss, or one after the activity finishes, is a no-op.
     */
    fun dismiss() {
        if (activity.isFinishing || !isShowing) return
        dialog.dismiss()
    }

    interface OnSuccessLoginListener {
        fun onSuccessLogin()
    }

    /**
     * Optional; when it is null, successful login only dismisses the dialog.
     */
    private var onSuccessLoginListener: OnSuccessLoginListener? = null

    fun setOnSuccessLoginListener(onSuccessLoginListener: OnSuccessLoginListener) {
        this.onSuccessLoginListener = onSuccessLoginListener
    }

    /**
     * Declared after the property initializers of isGenerateQR, checkDeviceTask and
     * onSuccessLoginListener, so those run first; if this block were placed above them,
     * checkDeviceTask = null would overwrite the Runnable that init assigns.
     */
    init {
        init()
    }
}
