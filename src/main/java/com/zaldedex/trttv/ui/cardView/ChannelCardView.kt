/*
 * Leanback card that shows one channel's YouTube thumbnail and grows while focused. The binding is
 * inflated and attached in init, so setImageUrl must run after construction to size the card, load
 * the image and install the focus behaviour.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.leanback.widget.BaseCardView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardItemBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.utils.SupportUtil

class ChannelCardView(private val mContext: Context, val isEduChannel: Boolean) : BaseCardView(mContext) {

    var binding: CardItemBinding? = null

    init {
        binding = CardItemBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    fun setImageUrl(data: Channel?) {
        val screenSize = SupportUtil.getScreenSize(mContext)

        // About 4.25 cards fit in the space left after the row margin and 120 px. For example, a
        // 1920 px screen with an 80 px margin gives (1920-80-120)/4.25 = 404, and tY = 404*75/133
        // = 227 by integer division.
        val tX = ((screenSize[0] - mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin) - 120) / 4.25).toInt()
        val tY = tX * 75 / 133
        val params = FrameLayout.LayoutParams(tX, tY)
        binding?.card?.layoutParams = params
        SupportUtil.loadImage(context, data?.thumbnailYoutubeUrl, binding?.poster, "", tX, tY)
        binding?.card?.contentDescription = data?.title ?: null

        // Gaining focus hides the overlay and scales the card to 110%. Losing focus shows the
        // overlay and restores 100%, so the overlay is visible only on unfocused cards.
        setOnFocusChangeListener { v, hasFocus ->
            isSelected = hasFocus
            if (hasFocus) {
                binding?.overlayView?.visibility = View.INVISIBLE
                animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
            } else {
                binding?.overlayView?.visibility = View.VISIBLE
                animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            }
        }

        isFocusable = true
        isFocusableInTouchMode = true
    }
}
