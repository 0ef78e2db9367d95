/*
 * Binds a list of Video items to horizontally scrolled episode cards, sizing each card from the
 * screen width so that about five and a quarter fit between the row margins. onBindViewHolder
 * passes each video and its position to setData. setData sets the card's size, edge margins, text
 * and image, a click that opens VideoPlayerActivity for a result with categoryKey, and a focus
 * handler. The focus handler scales the card and reports focus changes to the one optional
 * OnFocusListener registered through setOnFocusListener.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardItemEpisodeBinding
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

class EduHorizontalCardListAdapter(
    var videos: List<Video>,
    var categoryKey: String
) :
    RecyclerView.Adapter<EduHorizontalCardListAdapter.ViewHolder>() {
    /**
     * The listener is read only when focus changes, so one set after binding still gets later
     * focus changes; until one is set, focus changes are not reported.
     */
    private var onFocusListener: OnFocusListener? = null
    fun setOnFocusListener(onFocusListener: OnFocusListener) {
        this.onFocusListener = onFocusListener
    }

    interface OnFocusListener{
        fun onFocus(isFocused: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(CardItemEpisodeBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videos[position]
        holder.setData(item, position)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    inner class ViewHolder(val binding: CardItemEpisodeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setData(video: Video, position: Int) {
            val context = itemView.context
            val screenWidth = SupportUtil.getScreenSize(context)[0]

            // 5.25 cards per screen width, 107:60 aspect ratio
            val width = ((screenWidth - ROW_LEFT_MARGIN - ROW_RIGHT_MARGIN) / 5.25).toInt()
            // Example: a 1920 px wide screen leaves 1920 - 112 - 150 = 1658, which divided by 5.25
            // truncates to 315, and 315 * 60 / 107 gives 176 by integer division.
            val height = (width * 60 / 107)

            val cardLayoutParam: FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height)
            // The card keeps the computed width but wraps its content vertically, so its height is
            // not fixed to the image height.
            val cardViewLayoutParam: FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Every branch uses top and bottom margins of 15% of the image height (26 px in the
            // 176 px example). The first card also gets the row left margin and the last card a 20
            // dp right margin. With a single item only this first branch runs, so that card gets
            // no right margin.
            if (position == 0) {
                val leftMargin =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin)
                val margin = (height * 0.15).toInt()
                cardViewLayoutParam.setMargins(leftMargin, margin, 0, margin)

            } else if (position == videos.size - 1) {
                val margin = (height * 0.15).toInt()
                cardViewLayoutParam.setMargins(
                    0,
                    margin,
                    SupportUtil.convertDpToPixel(itemView.context, 20),
                    margin
                )
            } else {
                val margin = (height * 0.15).toInt()
                cardViewLayoutParam.setMargins(0, margin, 0, margin)
            }
            binding.card.layoutParams = cardViewLayoutParam
            binding.imgEpisode.layoutParams = cardLayoutParam
            binding.overlay.layoutParams = cardLayoutParam
            binding.episode.text = video.cmsTitle
            binding.episodeDescription.text = video.description

            SupportUtil.loadImage(itemView.context, video.mainImageUrl, binding.imgEpisode, "", width, height)

            itemView.setOnClickListener {
                // The cast requires the item view to have an Activity context; otherwise the click
                // throws a ClassCastException.
                NavigationUtil.goActivityWExtraForResult(
                    itemView.context as Activity,
                    VideoPlayerActivity::class.java,
                    video,
                    "source_path",
                    categoryKey
                )
            }

            binding.card.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // A focused card grows by 15% and hides its overlay; losing focus reverses
                    // both over the same 200 ms.
                    binding.card.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start()
                    onFocusListener?.onFocus(true)
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    binding.card.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    onFocusListener?.onFocus(false)
                    binding.overlay.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * These are subtracted from the screen width in the units getScreenSize returns, before
         * dividing by 5.25.
         */
        private val ROW_LEFT_MARGIN = 112
        private val ROW_RIGHT_MARGIN = 150
    }
}
