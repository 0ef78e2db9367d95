/*
 * Leanback rows fragment base that, like the view-binding base fragment, requires its host to
 * implement ApplicationListener and reports itself as the current fragment. Subclasses override
 * the empty removePlayer, pausePlayer and refresh hooks.
 */
package com.zaldedex.trttv.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.RowsSupportFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldedex.trttv.listener.ApplicationListener

open class BaseRowsSupportFragment: RowsSupportFragment() {

    protected var attachedActivity: Activity? = null
    @JvmField
    var listener: ApplicationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Activity) {
            this.attachedActivity = context
        }
        listener =
            try {
                context as ApplicationListener
            } catch (castException: ClassCastException) {
                /** The activity does not implement the listener.  */
                FirebaseCrashlytics.getInstance().recordException(castException)
                throw ClassCastException("$context must implement ApplicationListener")
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment is reported before the rows view is built, unlike the binding base class,
        // which waits for onViewCreated.
        listener?.currentFragmentChanged(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun removePlayer() {}

    open fun pausePlayer() {}

    open fun refresh() {}
}
