package com.zaldedex.trttv.ui

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import com.zaldedex.trttv.R

/**
 * Makes the player's show info block read as one item: the show name, then the episode title.
 */
class ShowInfoAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val showName = host.findViewById<TextView>(R.id.show_name)?.text
        val title = host.findViewById<TextView>(R.id.title)?.text
        info.contentDescription = listOf(showName, title).filter { !it.isNullOrEmpty() }.joinToString(", ")
    }
}
