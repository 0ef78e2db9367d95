package com.zaldedex.trttv.utils

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtil {

    /**
     * Pops the whole back stack, then shows the fragment in the container.
     */
    fun clearHistoryAndChangeFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
        val manager = activity.supportFragmentManager
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        manager.beginTransaction().replace(containerId, fragment, fragment::class.java.name).commit()
    }

    /**
     * Shows the fragment in the container under the tag; back returns to the previous one.
     */
    fun changeFragment(activity: FragmentActivity, containerId: Int, tag: String, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun isActivityDown(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }
}
