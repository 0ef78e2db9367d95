/*
 * Binds show search results to portrait cards in a RecyclerView, sizing each card from the screen
 * width, loading its image, and wiring focus and click handling. The adapter holds the list and a
 * shared analytics map. Each bound ViewHolder resets its card's listeners, and a click fills the
 * map with the chosen show, opens the show's detail screen and logs a search event. A registered
 * OnFocusListener is told whenever any card gains or loses focus.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.databinding.ItemSearchCardBinding
import com.zaldedex.trttv.network.models.Genre
import com.zaldedex.trttv.network.models.SearchShowItem
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.SupportUtil

/**
 * eventMap is held by reference and written on every click, so keys from earlier clicks stay
 * unless they are removed; its search_term entry is read to build the source path.
 */
class SearchVerticalCardListAdapter(
    var shows: List<SearchShowItem>,
    var eventMap: HashMap<String, Any>
) : RecyclerView.Adapter<SearchVerticalCardListAdapter.ViewHolder>() {

    private var onFocusListener: OnFocusListener? = null

    interface OnFocusListener {
        fun onFocus(isFocused: Boolean)
    }

    fun setOnFocusListener(listener: OnFocusListener) {
        this.onFocusListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(shows[position])
    }

    override fun getItemCount() = shows.size

    inner class ViewHolder(val binding: ItemSearchCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(showItem: SearchShowItem?) {
            val context = itemView.context
            val size = SupportUtil.getScreenSize(context)
            // Five cards per row within three quarters of the screen width
            val width = (size[0] - SupportUtil.convertDpToPixel(context, 50)) / 4 * 3
            // If the row is 1401 px and the gaps convert to 120 px, each card is (1401 - 120) / 5
            // = 256 px wide; integer division drops the remainder here and in the width above.
            val cardImageWidth = (width - SupportUtil.convertDpToPixel(context, 5 * 24)) / 5
            // Height keeps a 72:110 portrait ratio, so a 256 px wide card is 256 * 110 / 72 = 391
            // px tall.
            val cardImageHeight: Int = cardImageWidth * 110 / 72
            val params = BaseCardView.LayoutParams(
                cardImageWidth,
                cardImageHeight
            )
            val paddingTop = SupportUtil.convertDpToPixel(context, 12)
            val paddingBottom = SupportUtil.convertDpToPixel(context, 12)
            params.setMargins(0, paddingTop, 0, paddingBottom)
            binding.card.layoutParams = params

            val imageUrl = showItem?.show?.verticalImageUrl
            SupportUtil.loadImage(
                context,
                imageUrl,
                binding.imgShow,
                showItem?.show?.color,
                cardImageWidth,
                cardImageHeight
            )

            // Listeners are set again on every bind because recycled holders keep the previous
            // item's handlers. Gaining focus scales the card to 110% over 200 ms and hides the
            // overlay, and losing focus reverses both.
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
                eventMap.put("selected_content_set_name", "Yapımlar")
                // Only a non-null show fills the content fields and opens the detail screen. That
                // call casts the context to MainActivity, so the adapter must be hosted there. The
                // search event below is logged either way.
                showItem?.show?.let { item ->
                    eventMap.put("selected_content_id", item.id)
                    eventMap.put("selected_content_name", item.title)
                    eventMap.put("selected_content_category", item.categoryName)
                    // Clearing the genre first keeps a previous click's genre from being reported
                    // for a show that has none.
                    eventMap.remove("selected_content_genre")
                    getGenres(item.genres)?.let {
                        eventMap.put("selected_content_genre", it)
                    }
                    (itemView.context as MainActivity).showDeatil(
                        item.showKey,
                        "/search?=${eventMap["search_term"]}"
                    )
                }
                FAUtils.event("search", eventMap)
            }
            // Gives accessibility services the show title to announce.
            binding.card.contentDescription = showItem?.show?.title
        }

        /**
         * Joins genre values with commas, so values A and B give A,B. A single genre gives its
         * value alone, and a null or empty list gives null, so no genre key is written.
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
