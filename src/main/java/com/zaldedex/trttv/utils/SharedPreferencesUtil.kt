/*
 * Wraps one private SharedPreferences store with typed reads and writes for strings, longs, ints
 * and Gson-serialized objects, plus helpers for the stored user, first-run flag, play-events map
 * and user token. Every method opens the same store by name, so a key written by one helper is
 * visible to all the others, and writes go through apply(). Objects and maps are stored as JSON
 * strings and decoded on read, and a missing key reads as an empty string, 0 or null, depending on
 * the getter.
 */
package com.zaldedex.trttv.utils

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zaldedex.trttv.network.models.User
import timber.log.Timber

object SharedPreferencesUtil {
    private const val STORE_NAME = "TRTTV_SHARED_PREFERENCES"
    private const val KEY_FIRST_RUN = "KEY_FIRST_RUN"
    private const val KEY_PLAY_EVENTS = "PLAY_EVENTS"
    private const val KEY_USER_TOKEN = "KEY_USER_TOKEN"
    private const val KEY_USER = "user"

    fun getString(context: Context?, key: String): String? {
        // A null context returns an empty string rather than null, and a missing key also returns
        // an empty string.
        if (context == null) return ""
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(key, "")
    }

    private fun setString(context: Context?, key: String?, v: String?) {
        var v = v
        if (context == null) return
        // A null value is stored as an empty string, which getString cannot tell apart from a
        // missing key.
        if (v == null) v = ""
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        val prefsEditor = prefs.edit()
        prefsEditor.putString(key, v)
        prefsEditor.apply()
    }

    fun getLong(context: Context?, key: String): Long? {
        // Here a null context returns null, while a missing key returns 0.
        if (context == null) return null
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        return prefs.getLong(key, 0)
    }

    fun setLong(context: Context?, key: String, v: Long?) {
        var v = v
        if (context == null) return
        if (v == null) v = 0L
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        val prefsEditor = prefs.edit()
        prefsEditor.putLong(key, v)
        prefsEditor.apply()
    }

    fun getInt(context: Context, key: String): Int {
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(key, 0)
    }

    fun setInt(context: Context, key: String, value: Int): Boolean {
        // Returns true once the write is queued; an exception is reported to Crashlytics and
        // logged, and false is returned.
        try {
            val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
            val prefsEditor = prefs.edit()
            prefsEditor.putInt(key, value)
            prefsEditor.apply()
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.tag("SharedPref_Set").e(e.toString())
        }
        return false
    }

    fun setObject(context: Context, key: String, obj: Any?) {
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        val prefsEditor = prefs.edit()
        prefsEditor.putString(key, Gson().toJson(obj))
        prefsEditor.apply()
    }

    fun getObject(context: Context, key: String): String {
        val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(key, "")!!
    }

    /**
     * Clears every key in the store, including the user, token, play events and first-run flag,
     * not only one object.
     */
    fun deleteObject(context: Context) {
        val prefsEditor =
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit()
        prefsEditor.clear().apply()
    }

    fun setHashMap(context: Context, key: String?, obj: Any?): Boolean {
        try {
            val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
            val prefsEditor = prefs.edit()
            prefsEditor.putString(key, Gson().toJson(obj))
            prefsEditor.apply()
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.tag("SharedPref_Set").e(e.toString())
        }
        return false
    }

    fun getHashMap(context: Context, key: String?): HashMap<String, Any>? {
        try {
            val sharedPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
            // A missing or empty entry makes Gson return null. Malformed JSON throws, and the
            // exception is reported and logged before null is returned. Numbers decode as Double
            // in the untyped map.
            return Gson().fromJson(sharedPrefs.getString(key, ""), HashMap::class.java) as HashMap<String, Any>?
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.tag("SharedPref_Get").e(e.toString())
        }
        return null
    }

    fun getUser(context: Context): User? {
        // Decodes the stored user JSON only when Validations.isEmpty says it is not empty, and
        // otherwise returns null.
        return if (!Validations.isEmpty(getObject(context, KEY_USER)))
            Gson().fromJson(getObject(context, KEY_USER), User::class.java)
        else null
    }

    fun setUser(context: Context, user: User?) {
        setObject(context, KEY_USER, user)
    }

    fun isFirstRun(context: Context): Boolean {
        val firstRun = getString(context, KEY_FIRST_RUN)
        // Returns true only when the flag is still empty, and writes "false" before returning, so
        // later calls read a non-empty value and get false.
        return if (firstRun.isNullOrEmpty()) {
            setString(context, KEY_FIRST_RUN, "false")
            true
        } else false
    }

    fun setFirstRun(context: Context) {
        setString(context, KEY_FIRST_RUN, "false")
    }

    fun setPlayEvents(context: Context, value: HashMap<String, Any>) {
        setHashMap(context, KEY_PLAY_EVENTS, value)
    }

    fun getPlayEvents(context: Context): HashMap<String, Any>? {
        return getHashMap(context, KEY_PLAY_EVENTS)
    }

    fun removePlayEvents(context: Context) {
        // Overwrites the entry with an empty string rather than removing the key, so getPlayEvents
        // then returns null.
        setString(context, KEY_PLAY_EVENTS, "")
    }

    fun getUserToken(context: Context): String? {
        return getString(context, KEY_USER_TOKEN)
    }
}
