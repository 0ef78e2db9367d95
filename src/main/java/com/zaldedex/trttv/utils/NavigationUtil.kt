/*
 * Starts the app's screens through Intents that name an explicit activity class and may carry
 * string, int, boolean or Channel extras, a transition bundle or a request code. Most helpers
 * build the Intent and start it right away. The two content-opening overloads first check whether
 * a signed-out user has to sign in; if so, they show a SignInDialog and move the launch into its
 * success callback. The object keeps no state of its own, and those overloads read App.user and
 * App.homepageResponse at the moment of each call.
 */
package com.zaldedex.trttv.utils

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat

import com.zaldedex.trttv.App
import com.zaldedex.trttv.dialogs.ErrorDialog
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.MainActivity

object NavigationUtil {

    /**
     * Replaces the whole task with the target activity. NEW_TASK together with CLEAR_TASK removes
     * every activity in the task before the new one starts, and the caller is finished too, so
     * Back cannot return to it. A non-null data becomes the Intent's data URI.
     */
    fun goActivityAndClearTop(
        activity: Activity,
        cls: Class<*>,
        data: Uri? = null
    ) {
        val intent = Intent(activity, cls)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.data = data
        activity.startActivity(intent)
        activity.finish()
    }

    fun goActivity(context: Context, cls: Class<*>) {
        val intent = Intent(context, cls)
        context.startActivity(intent)
    }

    fun goActivityWExtra(context: Context, cls: Class<*>, key: String, value: String) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        context.startActivity(intent)
    }


    fun goActivityWExtra(
        context: Context,
        cls: Class<*>,
        key: String,
        value: String, key1: String,  value1: Int
    ) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        intent.putExtra(key1,value1)
        context.startActivity(intent)
    }

    fun goActivityWExtra(
        context: Context,
        cls: Class<*>,
        key: String,
        value: String, key1: String,  value1: String
    ) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        intent.putExtra(key1,value1)
        context.startActivity(intent)
    }


    /**
     * Because Channel goes through putExtra, it must match one of the Parcelable or Serializable
     * overloads, and the target reads it back under the same key.
     */
    fun goActivityWExtra(
        context: Context,
        cls: Class<*>,
        key: String,
        value: Channel, key1: String,  value1: Boolean, key2: String,  value2: String
    ) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        intent.putExtra(key1, value1)
        intent.putExtra(key2, value2)
        context.startActivity(intent)
    }

    /**
     * options.toBundle() passes the caller-built transition settings to startActivity along with
     * the single string extra.
     */
    fun goActivityWExtraWTransition(
        context: Context,
        cls: Class<*>, options: ActivityOptions, key: String, value: String) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        context.startActivity(intent,options.toBundle())
    }

    /**
     * Builds the same plain Intent as goActivity, with no extras and no flags.
     */
    fun goActivityNonExtra(context: Context, cls: Class<*>) {
        val intent = Intent(context, cls)
        context.startActivity(intent)
    }

    fun goActivityWExtra(context: Context, cls: Class<*>, key: String, value: Int) {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        context.startActivity(intent)
    }

    /**
     * The requestCode comes back in the calling activity's result callback. The null options
     * argument means no transition bundle is used.
     */
    fun goActivityWExtraForResult(
        activity: Activity,
        cls: Class<*>,
        key: String,
        value: String, requestCode: Int
    ) {
        val intent = Intent(activity, cls)
        intent.putExtra(key, value)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    /**
     * Opens a show's content. Although the name says ForResult, both launch paths use plain
     * startActivity with no request code. value may be null and is stored as a null string extra.
     */
    fun goActivityWExtraForResult(
        activity: Activity,
        cls: Class<*>,
        show: Show?,
        key: String,
        value: String?,
        key1: String,value1:String) {
        // The dialog appears only when all three checks pass: the user is signed out, the homepage
        // metadata flag equals the string "true", and show.loginRequired is true. A null show, a
        // null homepage response or any other flag value falls through to the direct launch below.
        if (App.user == null) {
            var blankedLoginforTVs = App.homepageResponse?.metadata?.blankedLoginforTVs
            if (blankedLoginforTVs == "true") {
                if (show?.loginRequired == true) {
                    val signInDialog = SignInDialog(activity, true,show)
                    signInDialog.setOnSuccessLoginListener(object : SignInDialog.OnSuccessLoginListener {
                        override fun onSuccessLogin() {
                            // when picking any content and logging in, navigate from first page of the
                            // clicked content
                            if (signInDialog.isShowing) {
                                (activity as MainActivity).goCurrentFragmentFromLogin()
                                // This path runs only while the dialog is still showing, and it
                                // needs the activity to be a MainActivity for the cast above. Its
                                // Intent repeats the extras of the direct launch below, so both
                                // must change together.
                                val intent = Intent(activity, cls)
                                intent.putExtra(key, value)
                                intent.putExtra(key1,value1)
                                activity.startActivity(intent)
                            }
                        }

                    })
                    signInDialog.show()
                    // Returning here leaves the launch to the listener. Without it, the content
                    // would open behind the dialog before sign-in.
                    return
                }
            }
        }



        val intent = Intent(activity, cls)
        intent.putExtra(key, value)
        intent.putExtra(key1,value1)
        activity.startActivity(intent)
    }



    /**
     * Works like the Show overload, with three differences: loginRequired is read as a non-null
     * value, the dialog receives no show, and the video's path is always added under the fixed key
     * "path" next to key/value.
     */
    fun goActivityWExtraForResult(
        activity: Activity,
        cls: Class<*>,
        video:Video,
        key: String,
        value: String?) {
        if (App.user == null) {
            var blankedLoginforTVs = App.homepageResponse?.metadata?.blankedLoginforTVs
            if (blankedLoginforTVs == "true") {
                if (video.loginRequired) {
                    val signInDialog = SignInDialog(activity, true,null)
                    signInDialog.setOnSuccessLoginListener(object : SignInDialog.OnSuccessLoginListener {
                        override fun onSuccessLogin() {
                            // when picking any content and logging in, navigate from first page of the
                            // clicked content
                            if (signInDialog.isShowing) {
                                (activity as MainActivity).goCurrentFragmentFromLogin()
                                val intent = Intent(activity, cls)
                                intent.putExtra(key, value)
                                intent.putExtra("path",video.path)
                                activity.startActivity(intent)
                            }
                        }

                    })
                    signInDialog.show()
                    return
                }
            }
        }



        val intent = Intent(activity, cls)
        intent.putExtra(key, value)
        intent.putExtra("path",video.path)
        activity.startActivity(intent)
    }

    fun goActivityForResult(activity: Activity, cls: Class<*>, requestCode: Int) {
        val intent = Intent(activity, cls)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    /**
     * Uri.parse does not validate the string. If no installed app handles ACTION_VIEW for it,
     * startActivity throws ActivityNotFoundException.
     */
    fun openExternalUrl(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    fun showError(activity: Activity, errDesc: String) {
        ErrorDialog(activity, errDesc).show()
    }


}
