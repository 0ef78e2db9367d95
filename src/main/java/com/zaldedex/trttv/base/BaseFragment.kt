/*
 * Base fragment for view-binding screens. The subclass passes an inflate function, and
 * onCreateView stores the resulting binding and returns its root. onAttach requires the host
 * context to be an ApplicationListener. onViewCreated then reports this fragment to that listener.
 * Because of this order, binding is only initialized once onCreateView has run.
 */
package com.zaldedex.trttv.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldedex.trttv.listener.ApplicationListener

abstract class BaseFragment<T : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T): Fragment() {
    protected var attachedActivity: Activity? = null
    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException. The shown code
     * never clears it when the view is destroyed.
     */
    lateinit var binding: T
        protected set
    var listener: ApplicationListener? = null
        set(listener) {
            field = listener
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Activity) {
            this.attachedActivity = context
        }
        listener =
            try {
                // A host that is not an ApplicationListener is recorded in Crashlytics, and
                // attachment then fails with a new exception that names the context.
                context as ApplicationListener
            } catch (castException: ClassCastException) {
                /** The activity does not implement the listener.  */
                FirebaseCrashlytics.getInstance().recordException(castException)
                throw ClassCastException("$context must implement ApplicationListener")
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.currentFragmentChanged(this)
    }
}
