/*
 * Runs small view animations. Width expand and collapse go through a helper that writes
 * layoutParams.width on every frame. Fades use alpha through ViewPropertyAnimator, and row titles
 * get a short vertical lift. The width methods read the view's layout width before animating and
 * write it back in the end callback, so a wrap_content or match_parent view returns to that rule
 * once the animation is over.
 */
package com.zaldedex.trttv.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object AnimationsUtil {
    private const val FADE_DURATION = 300L
    private const val COLLAPSE_DURATION = 300L
    private const val MOVE_DURATION = 150L
    private const val MOVE_DP = 8

    /**
     * Shows the view and grows its width from nothing to its laid-out width.
     */
    fun expandWidth(view: View, duration: Int) {
        val params = view.layoutParams
        val width = params.width
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A positive width is a fixed size and becomes the target. Zero, MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) fall back to the width measured without constraints.
        val target = if (width > 0) width else view.measuredWidth
        // The width is set before the view turns VISIBLE, so its first layout is already narrow
        // rather than full width.
        params.width = 1
        view.visibility = View.VISIBLE
        view.requestLayout()
        animateWidth(view, 1, target, duration.toLong()) {
            params.width = width
            view.requestLayout()
        }
    }

    /**
     * Shrinks the view's width to nothing, then makes it GONE with its width restored.
     */
    fun collapse(view: View) {
        val params = view.layoutParams
        val width = params.width
        animateWidth(view, view.width, 1, COLLAPSE_DURATION) {
            view.visibility = View.GONE
            params.width = width
            view.requestLayout()
        }
    }

    fun animFadeIn(view: View) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null)
    }

    /**
     * Fades the view out and leaves it INVISIBLE.
     */
    fun animFadeOut(view: View) {
        view.animate().alpha(0f).setDuration(FADE_DURATION).setListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag stops a cancelled fade-out
            // from hiding the view.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) view.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Lifts a row title while its row is focused; goDown puts it back.
     */
    fun goUp(view: View?) {
        view ?: return
        view.animate().translationY(-SupportUtil.convertDpToPixel(view.context, MOVE_DP).toFloat())
            .setDuration(MOVE_DURATION)
    }

    fun goDown(view: View?) {
        view?.animate()?.translationY(0f)?.setDuration(MOVE_DURATION)
    }

    private fun animateWidth(view: View, from: Int, to: Int, duration: Long, end: () -> Unit) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = duration
        animator.addUpdateListener {
            // This writes the same layoutParams object the callers saved from, so they must read
            // the original width before the animation starts.
            view.layoutParams.width = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                end()
            }
        })
        animator.start()
    }
}
