// Stands in for the SDK's subtitle view helper: makes ExoPlayer's subtitle view and puts it into the SDK's view, filling it.
package com.bitmovin.player.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.SubtitleView

internal object SubtitleViewHelper {
    fun create(context: Context, attrs: AttributeSet?) = SubtitleView(context, attrs)

    fun attach(parent: ViewGroup, view: View) =
        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}
