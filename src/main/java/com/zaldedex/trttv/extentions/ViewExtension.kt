/*
 * Extension helpers that find a view's hosting activity, restyle a toolbar's title, and turn
 * listener interfaces into single lambdas. onTabSelected, onPageScrolled and afterTextChanged add
 * a listener beside any existing ones, while clickWithDebounce replaces the click listener.
 * visible and hide fade alpha over 300 ms, changing visibility at fade start or fade end.
 */
package com.zaldedex.trttv.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ContextWrapper
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

fun View.getParentActivity(): AppCompatActivity? {
    var context = this.context
    // Walks baseContext links until an AppCompatActivity turns up; it returns null once a context
    // that is not a ContextWrapper is reached.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun Toolbar.changeToolbarFont(font: Typeface) {

    for (i in 0 until this.childCount)
        if (this.getChildAt(i) is TextView) {
            val textView: TextView = getChildAt(i) as TextView
            // Picks the child whose text equals the toolbar title, and break stops at the first
            // match, so at most one TextView gets the font.
            if (textView.text == title) {
                textView.setTypeface(font)
                break
            }
        }
}

inline fun AppCompatEditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            afterTextChanged.invoke(p0.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    })
}

inline fun TabLayout.onTabSelected(
    crossinline onTabSelectedListener: (TabLayout.Tab) -> Unit
) {
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The !! throws if the tab layout passes a null tab.
            onTabSelectedListener(tab!!)
        }

        override fun onTabReselected(p0: TabLayout.Tab?) {}

        override fun onTabUnselected(p0: TabLayout.Tab?) {}
    })
}


inline fun ViewPager.onPageScrolled(crossinline onPageChangeListener: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {}

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            // Only the page position is forwarded, and this fires repeatedly during a scroll, not
            // once per page change.
            onPageChangeListener(p0)
        }

        override fun onPageSelected(p0: Int) {}
    })
}


inline fun View.clickWithDebounce(debounceTime: Long = 600L, crossinline action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Clicks within debounceTime ms of the last accepted click are dropped; with the
            // default 600, clicks at 1000, 1400 and 1700 ms run, skip, run (400 < 600, 700 ≥ 600).
            if ((SystemClock.elapsedRealtime() - lastClickTime) < debounceTime) return
            else action()

            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.visible(animate: Boolean = true) {
    if (animate) {
        this.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Visibility is set when the fade starts, so the rise in alpha can be seen.
                this@visible.visibility = View.VISIBLE
            }
        })
    } else {
        visibility = View.VISIBLE
    }
}

fun View.hide(hidingStrategy: Int, animate: Boolean = true) {
    if (animate) {
        this.animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Visibility changes only after the fade ends; hidingStrategy is written as the
                // view's visibility value.
                this@hide.visibility = hidingStrategy
            }
        })
    } else {
        visibility = hidingStrategy
    }
}
