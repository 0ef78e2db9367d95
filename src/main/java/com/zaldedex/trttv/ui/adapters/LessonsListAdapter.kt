/*
 * Shows a horizontal row of lesson videos, each card with an image, a title and a description, and
 * opens VideoPlayerActivity for the one clicked. setData sizes the image and overlay from the
 * screen width, sets the card width and edge margins, binds the text, and wires the focus and
 * click handlers. Focus changes go out through OnFocusListener. updateList swaps the whole list
 * and rebinds every card, and categoryKey is passed with each click as the source path.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemEduDetailBinding
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

class LessonsListAdapter(var videos: List<Video>, var categoryKey: String) :
    RecyclerView.Adapter<LessonsListAdapter.ViewHolder>() {
    private var onFocusListener: OnFocusListener? = null


    fun setOnFocusListener(listener: OnFocusListener) {
        onFocusListener = listener
    }

    /**
     * notifyDataSetChanged rebinds every row, so the margin logic in setData checks the new list's
     * size to find the last item.
     */
    fun updateList(videoList: List<Video>) {
        videos = videoList
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemEduDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(video: Video, position: Int) {
            // Uses the same card sizing as the content rows: on a 1920 px screen, (1920 - 262) /
            // 5.25 truncates to 315 px wide, and 315 * 60 / 107 gives 176 px high.
            val imgSquare = ((SupportUtil.getScreenSize(itemView.context)[0] - 112 - 150) / 5.25).toInt()
            val imgHeight = imgSquare * 60 / 107
            val imgParam = FrameLayout.LayoutParams(imgSquare, imgHeight)
            // One params object sizes both the image and the overlay, so the overlay matches the
            // image exactly.
            binding.imgEpisode.layoutParams = imgParam
            binding.overlay.layoutParams = imgParam
            // Passes an empty color string together with the computed size.
            SupportUtil.loadImage(
                itemView.context,
                video.mainImageUrl,
                binding.imgEpisode,
                "",
                imgSquare,
                imgHeight
            )
            // The card is as wide as the image but wraps its height so the title and description
            // below can fit. Margins are 15% of the image height above and below, the row's left
            // margin for the first card, and 20 dp on the right for the last.
            val params = LinearLayout.LayoutParams(imgSquare, ViewGroup.LayoutParams.WRAP_CONTENT)
            when (position) {
                0 -> {
                    params.setMargins(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin),
                        ((imgHeight) * 0.15).toInt(),
                        0,
                        ((imgHeight) * 0.15).toInt()
                    )
                }
                videos.size-1 -> {
                    params.setMargins(
                        0,
                        ((imgHeight) * 0.15).toInt(),
                        SupportUtil.convertDpToPixel(itemView.context, 20),
                        ((imgHeight) * 0.15).toInt()
                    )
                }
                else -> {
                    params.setMargins(
                        0,
                        ((imgHeight) * 0.15).toInt(),
                        0,
                        ((imgHeight) * 0.15).toInt()
                    )
                }
            }
            binding.card.layoutParams = params
            binding.episode.text = video.cmsTitle
            binding.episodeDescription.text = video.description
            // While focused, the card scales to 1.15 over 200 ms, the overlay is hidden and the
            // listener is told true; losing focus reverses these and sends false.
            binding.card.setOnFocusChangeListener { view, focused ->
                if (focused) {
                    onFocusListener?.onFocus(true)
                    binding.card.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start()
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    onFocusListener?.onFocus(false)
                    binding.card.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }
            // The context must be an Activity. The whole Video object is handed over, with the key
            // "source_path" paired with categoryKey.
            binding.card.setOnClickListener {
                NavigationUtil.goActivityWExtraForResult(
                    itemView.context as Activity,
                    VideoPlayerActivity::class.java,
                    video,
                    "source_path",
                    categoryKey
                )
            }
        }

        /**
         * Scales a view to 1.1, or back to 1, over 300 ms.
         */
        private fun updateCard(view: View, expand: Boolean) {
            if (expand) {
                view.animate()
                    .scaleX(1.1f).scaleY(1.1f)
                    .setDuration(300)
                    .start()
            } else {
                view.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(300)
                    .start()
            }
        }
    }

    /**
     * Receives true when a lesson card gains focus and false when it loses it.
     */
    interface OnFocusListener {
        fun onFocus(isFocused: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEduDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return (holder as ViewHolder).setData(videos[position], position)
    }

    override fun getItemCount(): Int {
        return videos.size
    }


}
