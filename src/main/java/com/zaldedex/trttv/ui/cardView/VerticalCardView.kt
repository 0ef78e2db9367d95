/*
 * Shows a portrait poster card, sized so that visibleItemCount cards plus a quarter card span the
 * screen width. setImageUrl computes that size, loads the show's vertical image with its color
 * through SupportUtil, and wires a focus listener that toggles the overlay and scales the card.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.leanback.widget.BaseCardView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardItemBinding
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.utils.SupportUtil

class VerticalCardView(private val mContext: Context, private val visibleItemCount: Int) :
    BaseCardView(mContext) {
    var binding: CardItemBinding? = null

    init {
        binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setImageUrl(data: Content?) {
        val screenSize = SupportUtil.getScreenSize(mContext)[0]
        val padding = mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin)

        // Each visible card reserves 30 px of spacing. For example, width 1920, margin 50 and 5
        // items give (1920 - 50 - 150) / 5.25 = 327 px.
        val cardWidth =
            ((screenSize - padding - (visibleItemCount * 30)) / (visibleItemCount + 0.25)).toInt()

        // The height keeps a 133:200 portrait ratio using integer division, so 327 * 200 / 133 =
        // 491.
        val cardHeight = (cardWidth * 200) / 133

        val params = FrameLayout.LayoutParams(cardWidth, cardHeight)

        binding?.card?.layoutParams = params

        SupportUtil.loadImage(
            context,
            data?.show?.verticalImageUrl,
            binding?.poster,
            data?.show?.color,
            cardWidth,
            cardHeight
        )

        // This lets the ImageView adjust its bounds so the drawable keeps its aspect ratio.
        binding?.poster?.adjustViewBounds = true

        binding?.card?.contentDescription = data?.show?.title

        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            isSelected = hasFocus

            if (hasFocus) {
                binding?.overlayView?.visibility = INVISIBLE
                animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
            } else {
                binding?.overlayView?.visibility = VISIBLE

                animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
            }

        }
        isFocusable = true
        isFocusableInTouchMode = true

    }
}
