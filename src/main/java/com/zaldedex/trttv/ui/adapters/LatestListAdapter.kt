/*
 * Lays out a horizontal row of content cards sized from the screen width, each showing a show
 * image, an optional watch-progress bar and a zoom on focus. setData computes the card size and
 * edge margins, loads the image, and wires the focus and click handlers. Focus changes go out
 * through OnFocusListener. A click logs an analytics event and then opens VideoPlayerActivity from
 * the hosting Activity. The title is used only as the analytics label, while videoList feeds both
 * the last-card margin check and the event.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemLatestBinding
import com.zaldedex.trttv.enums.ContentType
import com.zaldedex.trttv.enums.EventCategory
import com.zaldedex.trttv.enums.TabPath
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.GAUtils
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

import android.view.View
import kotlin.math.ceil

class LatestListAdapter(var videoList: List<Content>, val title:String?) : RecyclerView.Adapter<LatestListAdapter.ViewHolder>() {
    private var onFocusListener: OnFocusListener? = null


    fun setOnFocusListener(listener: OnFocusListener) {
        onFocusListener = listener
    }

    inner class ViewHolder (val binding: ItemLatestBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(content: Content, position: Int) {
            // Fits five and a quarter cards across after subtracting 262 px. On a 1920 px screen,
            // (1920 - 262) / 5.25 truncates to 315, and the height is 315 * 60 / 107 = 176, a
            // 107:60 ratio.
            val imageViewSquare = ((SupportUtil.getScreenSize(itemView.context)[0] - 112 - 150) / 5.25).toInt()
            val imageViewHeight = imageViewSquare * 60 / 107
            val params = LinearLayout.LayoutParams(imageViewSquare, imageViewHeight)
            // Every card gets 15% of its height above and below, 26 px for a 176 px card. The
            // first card also gets the row's left margin and the last card a 20 dp right margin.
            // With a single item, position 0 matches first, so that card gets only the left
            // margin.
            when (position) {
                0 -> {
                    params.setMargins(
                        itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin),
                        ((imageViewHeight) * 0.15).toInt(),
                        0,
                        ((imageViewHeight) * 0.15).toInt()
                    )
                }
                videoList.size-1 -> {
                    params.setMargins(
                        0,
                        ((imageViewHeight) * 0.15).toInt(),
                        SupportUtil.convertDpToPixel(itemView.context, 20),
                        ((imageViewHeight) * 0.15).toInt()
                    )
                }
                else -> {
                    params.setMargins(
                        0,
                        ((imageViewHeight) * 0.15).toInt(),
                        0,
                        ((imageViewHeight) * 0.15).toInt()
                    )
                }
            }
            binding.card.layoutParams = params
            // Relies on content.show being non-null; the show's color and the computed size are
            // passed along with the image URL.
            SupportUtil.loadImage(itemView.context, content.show!!.mainImageWithLogoUrl, binding.imgShow, content.show.color, imageViewSquare, imageViewHeight)
            // Hidden on every bind, so a recycled card never keeps the bar from an earlier item.
            binding.episodeProgressBar.visibility = View.GONE
            // Only when App.user is set, and relying on video and userDuration being non-null, the
            // ratio is ceil(userDuration * 100 / duration). For example, 45 of 300 gives 15. The
            // bar appears only for values above 0 and up to 100.
            if (App.user != null) {
                val progressBarRatio =
                    ceil(content.video!!.userDuration!!.toDouble() * 100 / content.video.duration)
                binding.episodeProgressBar.progress = progressBarRatio.toInt()
                if (progressBarRatio > 0 && progressBarRatio <= 100) {
                    binding.episodeProgressBar.visibility = View.VISIBLE
                }
            }

            // On focus the card scales to 1.15 over 200 ms, the overlay is hidden and the listener
            // gets true; losing focus reverses all three.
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
            binding.card.setOnClickListener {
                // Logs the click with the row title, the holder's current adapterPosition and the
                // whole list before navigating.
                GAUtils.eventEnhanceEcommerce(
                    ContentType.VIDEO,
                    EventCategory.CLICK,
                    TabPath.HOME.key,
                    title,
                    adapterPosition,
                    content,
                    videoList
                )
                // Casting the context requires the row to live in an Activity. The key "path" is
                // paired with the video's path, and "source_path" with the home tab key.
                NavigationUtil.goActivityWExtraForResult(
                    itemView.context as Activity,
                    VideoPlayerActivity::class.java,
                    content.show,
                    "path",
                    content.video!!.path,
                    "source_path",
                    TabPath.HOME.key
                )
            }
            // Uses the video title for accessibility services; a null video leaves the description
            // null.
            binding.card.contentDescription = content.video?.title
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
     * Receives true when a card gains focus and false when it loses it.
     */
    interface OnFocusListener {
        fun onFocus(isFocused: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLatestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return (holder as ViewHolder).setData(videoList[position], position)
    }

    override fun getItemCount(): Int = videoList.size
}
