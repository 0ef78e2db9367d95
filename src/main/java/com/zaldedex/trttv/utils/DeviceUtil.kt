package com.zaldedex.trttv.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

object DeviceUtil {

    /**
     * The device's ANDROID_ID, or "" when the system has none.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * True when a spoken-feedback service with touch exploration (TalkBack) is on, null when the
     * accessibility service is not available.
     */
    fun isTalkbackEnabled(context: Context): Boolean? {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.let { it.isEnabled && it.isTouchExplorationEnabled }
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
