/*
 * Shows a square poster card. The layout binding is inflated into the card at construction.
 * setImageUrl sizes the card from the screen width, loads the show's square logo image with its
 * color and size through SupportUtil, and installs the focus behaviour.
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

class SquareCardView(private val mContext: Context) :
    BaseCardView(mContext) {

    var binding: CardItemBinding? = null

    init {
        binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setImageUrl(data: Content?) {
        val density = SupportUtil.getScreenSize(mContext)[0]

        val padding = mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin)

        // The usable width is the screen width minus the row margin and 120 px, shared by 4.25
        // cards. For example, width 1920 and margin 50 give (1920 - 50 - 120) / 4.25 = 411 px per
        // side.
        val cardWidth = (((density - padding) - 120) / 4.25).toInt()
        val cardHeight = cardWidth

        val params = FrameLayout.LayoutParams(cardWidth, cardHeight)
        binding?.card?.layoutParams = params

        SupportUtil.loadImage(
            context,
            data?.show?.squareImageWithLogoUrl,
            binding?.poster,
            data?.show?.color,
            cardWidth,
            cardHeight
        )

        binding?.card?.contentDescription = data?.show?.title

        // This listener is replaced on each call. Gaining focus marks the card selected, hides the
        // overlay and grows the card to 110% over 300 ms; losing focus shows the overlay and
        // scales the card back.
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
