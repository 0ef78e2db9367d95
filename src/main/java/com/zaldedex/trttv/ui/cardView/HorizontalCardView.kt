/*
 * A leanback card view that inflates its layout into itself when built; setImageUrl then sizes the
 * card from the screen, loads the show image with the computed size and show color, sets the
 * spoken description, and installs focus zoom, so the card becomes focusable only after that call.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.BaseCardView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardItemBinding
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.utils.SupportUtil

class HorizontalCardView(private val mContext: Context, val isLatest: Boolean) : BaseCardView(mContext) {

    var binding: CardItemBinding? = null

    init {
        binding =
            CardItemBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun setImageUrl(data: Content?) {
        // Takes the first screen-size value, subtracts the left row margin and 120, then divides
        // by 4.25; for example 1920 minus a 100 margin gives 1700, divided by 4.25 gives 400.
        val size = SupportUtil.getScreenSize(mContext)[0].minus(
            mContext.resources.getDimensionPixelSize(
                R.dimen.row_left_margin
            )
        )
            .minus(120).div(4.25)
            .toInt()
        // Keeps a 133:75 aspect with integer math, so a width of 400 gives a height of 225.
        val height = size * 75 / 133
        val param = FrameLayout.LayoutParams(size, height)
        binding?.card?.layoutParams = param
        SupportUtil.loadImage(
            context,
            data?.show?.mainImageWithLogoUrl,
            binding?.poster,
            data?.show?.color,
            size,
            height
        )
        // Latest-content cards are described by the video title, while all other cards use the
        // show title.
        if (this.isLatest) {
            binding?.card?.contentDescription = data?.video?.title
        } else {
            binding?.card?.contentDescription = data?.show?.title
        }
        // Focus hides the overlay and zooms to 110 percent; losing focus shows the overlay and
        // zooms back to full size.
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
