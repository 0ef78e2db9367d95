// Stands in for the SDK's subtitle view base: a frame whose subclass renders the player's cues, with the style and size setters it offers.
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.google.android.exoplayer2.ui.CaptionStyleCompat

abstract class SubtitleRendererView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract fun setPlayer(player: Player?)
    abstract fun setApplyEmbeddedFontSizes(applyEmbeddedFontSizes: Boolean)
    abstract fun setApplyEmbeddedStyles(applyEmbeddedStyles: Boolean)
    abstract fun setBottomPaddingFraction(bottomPaddingFraction: Float)
    abstract fun setFixedTextSize(unit: Int, size: Float)
    abstract fun setFractionalTextSize(fractionOfHeight: Float)
    abstract fun setFractionalTextSize(fractionOfHeight: Float, ignorePadding: Boolean)
    abstract fun setStyle(style: CaptionStyleCompat)
    abstract fun setUserDefaultStyle()
    abstract fun setUserDefaultTextSize()
}
