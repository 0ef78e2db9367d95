/*
 * Binds video search results to landscape episode cards in a RecyclerView, showing title and show
 * name, sizing image and overlay from the screen width and loading the thumbnail. The adapter
 * holds the list and a shared analytics map. On click, a ViewHolder rewrites the map's
 * selected-content keys, starts VideoPlayerActivity for a result with the video and a search
 * source path, then logs a search event. Focus changes are shown by scaling the card and are
 * passed to the registered OnFocusListener.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.databinding.ItemSearchCardVideoBinding
import com.zaldedex.trttv.network.models.Genre
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

/**
 * eventMap is the caller's map and is changed on each click; its search_term entry feeds the
 * source path passed to the player.
 */
class SearchVideosCardListAdapter(
    var videoList: List<Video>,
    var eventMap: HashMap<String, Any>
) : RecyclerView.Adapter<SearchVideosCardListAdapter.ViewHolder>() {

    private var onFocusListener: OnFocusListener? = null

    interface OnFocusListener {
        fun onFocus(isFocused: Boolean)
    }

    fun setOnFocusListener(listener: OnFocusListener) {
        this.onFocusListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchCardVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(videoList[position])
    }

    override fun getItemCount() = videoList.size

    inner class ViewHolder(val binding: ItemSearchCardVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(video: Video) {
            binding.episode.text = video.title
            binding.episodeDescription.text = video.showTitle
            val context = itemView.context
            val size = SupportUtil.getScreenSize(context)
            // Four cards per row within three quarters of the screen width
            val width = (size[0] - SupportUtil.convertDpToPixel(context, 50)) / 4 * 3
            // If the row is 1401 px and the gaps convert to 120 px, each card is (1401 - 120) / 4
            // = 320 px wide after integer division.
            val cardImageWidth = (width - SupportUtil.convertDpToPixel(context, 120)) / 4
            // Height follows a 94:53 landscape ratio, so 320 * 53 / 94 gives 180 px.
            val cardImageHeight: Int = cardImageWidth * 53 / 94
            val params = BaseCardView.LayoutParams(
                cardImageWidth, cardImageHeight
            )
            // Image and overlay share one params object, so the overlay covers exactly the image
            // area.
            binding.imgEpisode.layoutParams = params
            binding.overlay.layoutParams = params
            SupportUtil.loadImage(
                itemView.context, video.mainImageUrl, binding.imgEpisode, "",
                cardImageWidth, cardImageHeight
            )

            // The card is as wide as the image but wraps its height to its content, with 12 dp
            // margins above and below.
            val params1 = BaseCardView.LayoutParams(
                cardImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val paddingTop = SupportUtil.convertDpToPixel(context, 12)
            val paddingBottom = SupportUtil.convertDpToPixel(context, 12)
            params1.setMargins(0, paddingTop, 0, paddingBottom)
            binding.card.layoutParams = params1

            // These listeners are rebound on every bind because recycled holders keep the previous
            // video's handlers. Focus enlarges the card to 110% over 200 ms and hides the overlay,
            // and losing focus reverses both.
            binding.card.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.card.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
                    onFocusListener?.onFocus(true)
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    binding.card.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    onFocusListener?.onFocus(false)
                    binding.overlay.visibility = View.VISIBLE
                }
            }
            binding.card.setOnClickListener {
                App.isSearchResultClicked = true
                eventMap.put("search_success", 1)
                eventMap.put("selected_content_set_name", "Bölümler")
                eventMap.put("selected_content_id", video.id)
                eventMap.put("selected_content_name", video.cmsTitle ?: "")
                // Genre and category are removed first, so values from an earlier click are not
                // reported when this video has no nested show data.
                eventMap.remove("selected_content_genre")
                eventMap.remove("selected_content_category")
                video.show?.show?.let {
                    getGenres(it.genres)?.let { genres ->
                        eventMap.put("selected_content_genre", genres)
                    }
                    eventMap.put("selected_content_category", it.categoryName)
                }
                // The item view's context must be an Activity, since the cast throws otherwise.
                // The search term is read from eventMap when the card is clicked.
                NavigationUtil.goActivityWExtraForResult(
                    itemView.context as Activity,
                    VideoPlayerActivity::class.java,
                    video,
                    "source_path",
                    "/search?=${eventMap["search_term"]}"
                )
                // Logged after the player is started, with whatever keys the map now holds,
                // including search_success set to 1.
                FAUtils.event("search", eventMap)
            }
        }

        /**
         * Comma-joins genre values, so values A and B become A,B. One genre yields its value
         * alone, and a null or empty list yields null, so no genre key is added.
         */
        fun getGenres(genres: List<Genre>?): String? {
            var result: String? = null
            if (!genres.isNullOrEmpty()) {
                result = ""
                for (i in 0 until genres.size - 1)
                    result += genres[i].value + ","
                result += genres[genres.size - 1].value
            }
            return result
        }
    }
}
