/*
 * Logs analytics events: each overload fills a Bundle with parameters and logs it under the action
 * name through App.firebaseAnalytics. If that instance is null, the call does nothing. No state is
 * kept between calls.
 */
package com.zaldedex.trttv.utils

import android.os.Bundle
import com.zaldedex.trttv.App

object FAUtils {

    /**
     * The single string parameter is added only when key is non-null, and the event is logged
     * either way.
     */
    fun event(action: String, key: String?, value: String) {
        val params = Bundle()

        key?.also {
            params.putString(key, value)
        }

        App.firebaseAnalytics?.logEvent(action, params)
    }

    /**
     * Only Boolean, Int and String values are copied into the bundle, and entries of any other
     * type are left out.
     */
    fun event(action: String, map: HashMap<String, Any>) {
        val params = Bundle()

        for (key in map.keys) {
            key?.also {
                when (map.getValue(it)) {
                    is Boolean -> params.putBoolean(it, map.getValue(it) as Boolean)
                    is Int -> params.putInt(it, map.getValue(it) as Int)
                    is String -> params.putString(it, map.getValue(it) as String)
                }
            }
        }

        App.firebaseAnalytics?.logEvent(action, params)
    }

    /**
     * Each pair is added only when both its key and its value are non-null.
     */
    fun event(action: String, key1: String?, value1: String?, key2: String?, value2: String?) {
        val params = Bundle()

        if (key1 != null && value1 != null) {
            params.putString(key1, value1)
        }

        if (key2 != null && value2 != null) {
            params.putString(key2, value2)
        }

        App.firebaseAnalytics?.logEvent(action, params)
    }

    /**
     * Logs the action with an empty parameter bundle.
     */
    fun event(action: String) {
        App.firebaseAnalytics?.logEvent(action, Bundle())
    }
}
