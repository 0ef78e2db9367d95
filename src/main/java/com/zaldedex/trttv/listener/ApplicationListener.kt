/*
 * Declares callbacks for hiding and showing navigation, loading start and end, and fragment
 * changes.
 */
package com.zaldedex.trttv.listener

import androidx.fragment.app.Fragment

interface ApplicationListener {
    fun hideNav()
    fun onLoading()
    fun onLoaded()
    fun showNav(isFocusItem: Boolean)
    fun currentFragmentChanged(current: Fragment)
}
