/*
 * Shows one education content poster as a focusable card and opens its detail when clicked. bind
 * sets the card size, image, click action and focus behavior on every call. The click path casts
 * the context to MainActivity, so the card has to be created with that activity as its context.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.BaseCardView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardItemBinding
import com.zaldedex.trttv.network.models.EducationContent
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.SupportUtil

class EducationContentCardView
/**
 * Constructor used for building layout programmatically.
 *
 * @param mContext
 */
    (private val mContext: Context) : BaseCardView(mContext) {

    // Set in init by inflating card_item into this card with attachToRoot set to true.
    var binding: CardItemBinding?

    init {
        binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(data: EducationContent?) {
        val screenSize = SupportUtil.getScreenSize(mContext)
        // Width is the screen width minus the row left margin and 120 px, divided by 4.25. For
        // example, 1920 px with a 50 px margin gives 1750 / 4.25 ≈ 411.8, which toInt truncates to
        // 411.
        val nWidth = ((screenSize[0] - mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin) - 120) / 4.25)
        // Height keeps a 200:112 ratio in integer math, so a width of 411 gives a height of 230.
        val params =
            FrameLayout.LayoutParams(nWidth.toInt(), (nWidth.toInt()) * 112 / 200)
        binding?.card?.layoutParams = params

        SupportUtil.loadImage(mContext, data?.image, binding?.poster,"",0,0)
        // A click does nothing when data or its path is null.
        this.setOnClickListener {
            if (data != null) {
                val path = data.path
                if(path != null)
                    (mContext as MainActivity).showEduDetail(path)
            }
        }
        binding?.card?.contentDescription = data?.title
        onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                // hide the overlay and enlarge the card while it is focused
                isSelected = hasFocus
                if (hasFocus) {
                    binding?.overlayView?.visibility = View.INVISIBLE
                    animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
                } else {
                    binding?.overlayView?.visibility = View.VISIBLE
                    animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
                }
            }
        // Both flags let the card take focus by key and by touch, so the focus listener above can
        // run.
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
