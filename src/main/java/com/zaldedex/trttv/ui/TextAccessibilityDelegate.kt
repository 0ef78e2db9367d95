package com.zaldedex.trttv.ui

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

/**
 * Makes a block of texts (the live screen's channel name and live badge) read as one item: the
 * visible texts in layout order.
 */
class TextAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val texts = ArrayList<CharSequence>()
        collectTexts(host, texts)
        info.contentDescription = texts.joinToString(", ")
    }

    private fun collectTexts(view: View, texts: ArrayList<CharSequence>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            if (!view.text.isNullOrEmpty()) texts.add(view.text)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectTexts(view.getChildAt(i), texts)
            }
        }
    }
}
