/*
 * Supplies a loading indicator as the fragment's whole view: an indeterminate progress bar tinted
 * with the white_80 color. When the container is a FrameLayout, it is sized from the
 * loading_progress_bar dimension and centered. With no container, the base Fragment view is
 * returned instead.
 */
package com.zaldedex.trttv.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.zaldedex.trttv.R

/**
 * A fragment that shows a spinner.
 */
class SpinnerFragment : Fragment() {

    companion object {
        private const val SPINNER_WIDTH = 100
        private const val SPINNER_HEIGHT = 100
        private const val TAG = "SpinnerFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The context comes from the container, so a null container leaves spinner null.
        val spinner = container?.context?.let {
            ProgressBar(it).apply {
                indeterminateTintList = ColorStateList.valueOf(context.resources.getColor(R.color.white_80))
                // Other container types get no explicit layout params, leaving sizing to that
                // parent's defaults.
                if (container is FrameLayout) {
                    layoutParams = FrameLayout.LayoutParams(
                        resources.getDimensionPixelSize(R.dimen.loading_progress_bar),
                        resources.getDimensionPixelSize(R.dimen.loading_progress_bar),
                        Gravity.CENTER
                    )
                }
            }
        }
        return spinner ?: super.onCreateView(inflater, container, savedInstanceState)
    }
}
