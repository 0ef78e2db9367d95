/*
 * Shows search results as vertical sections, each either a programs section (type 0) or an
 * episodes section (type 1), chosen in onBindViewHolder from the item's type. Each section fills a
 * nested grid with a capped slice of its list, shows the capped count in a result label, and hides
 * itself when the list is empty. The card adapters receive the shared eventMap. Their focus
 * callbacks lift the section header and set it to full opacity while a card in that section is
 * focused.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemSearchVerticalBinding
import com.zaldedex.trttv.network.models.SearchResultItem
import com.zaldedex.trttv.network.models.SearchShowItem
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.SupportUtil

class SearchListAdapter(var items: ArrayList<SearchResultItem>, var eventMap: HashMap<String, Any>) :
    RecyclerView.Adapter<SearchListAdapter.ViewHolder>() {

    /**
     * Set by the latest programs bind rather than per holder. Reading it before any type 0 item is
     * bound throws, and each later bind replaces the list set by earlier ones.
     */
    lateinit var showList: ArrayList<SearchShowItem>
    /**
     * Follows the same rule as showList, but is set by each type 1 bind.
     */
    lateinit var episodeList: ArrayList<Video>

    inner class ViewHolder(val binding: ItemSearchVerticalBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setProgramsData(showItems: ArrayList<SearchShowItem>) {
            binding.title.text = "Yapımlar"
            showList = showItems
            if (showList.size == 0) {
                binding.searchResultsContainer.visibility = View.GONE
            } else {
                binding.searchResultsContainer.visibility = View.VISIBLE
            }
            binding.searchResults.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                }
            })
            binding.searchResults.gridView.setPadding(SupportUtil.convertDpToPixel(itemView.context, 30), 0, 30, 0)
            binding.searchResults.gridView.setItemSpacing(20)
            binding.searchResults.gridView.layoutManager = GridLayoutManager(itemView.context, 5)
            // At most five shows fill the single five-column line. Twelve results use subList(0,
            // 5) and report five, while three results report three.
            val adapter = if (showList.size > 5) {
                val subShows = showList.subList(0, 5)
                binding.resultCount.text = "5 sonuç bulundu"
                SearchVerticalCardListAdapter(subShows, eventMap)
            } else {
                binding.resultCount.text = "${showList.size} sonuç bulundu"
                SearchVerticalCardListAdapter(showList, eventMap)
            }
            adapter.setOnFocusListener(object : SearchVerticalCardListAdapter.OnFocusListener {
                override fun onFocus(isFocused: Boolean) {
                    if (isFocused) {
                        AnimationsUtil.goUp(binding.titleContainer)
                        binding.titleContainer.alpha = 1f
                    } else {
                        AnimationsUtil.goDown(binding.titleContainer)
                        binding.titleContainer.alpha = 0.2f
                    }
                }
            })
            binding.searchResults.gridView.adapter = adapter
        }

        fun setVideosData(videos: ArrayList<Video>) {
            binding.title.text = "Bölümler"

            episodeList = videos
            if (episodeList.size == 0) {
                binding.searchResultsContainer.visibility = View.GONE
            } else {
                binding.searchResultsContainer.visibility = View.VISIBLE
            }
            binding.searchResults.gridView.setPadding(SupportUtil.convertDpToPixel(itemView.context, 30), 0, 30, 0)
            binding.searchResults.gridView.setItemSpacing(20)
            // Four columns combined with the cap of eight below give at most two lines of
            // episodes.
            binding.searchResults.gridView.layoutManager = GridLayoutManager(itemView.context, 4)

            // Twelve videos are cut to the first eight and reported as eight, while six videos are
            // all shown and reported as six.
            val adapter = if (episodeList.size > 8) {
                val subEpisodes = episodeList.subList(0, 8)
                binding.resultCount.text = "8 sonuç bulundu"
                SearchVideosCardListAdapter(subEpisodes, eventMap)
            } else {
                binding.resultCount.text = "${episodeList.size} sonuç bulundu"
                SearchVideosCardListAdapter(episodeList, eventMap)
            }
            adapter.setOnFocusListener(object : SearchVideosCardListAdapter.OnFocusListener {
                override fun onFocus(isFocused: Boolean) {
                    if (isFocused) {
                        AnimationsUtil.goUp(binding.titleContainer)
                        binding.titleContainer.alpha = 1f
                    } else {
                        AnimationsUtil.goDown(binding.titleContainer)
                        binding.titleContainer.alpha = 0.2f
                    }
                }
            })
            binding.searchResults.gridView.adapter = adapter
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items.get(position)
        // Types other than 0 and 1 bind nothing. For type 0 or 1, the matching list must be
        // non-null or the !! throws.
        if (data.type == 0) {
            holder.setProgramsData(data.programs!!)
        } else if (data.type == 1) {
            holder.setVideosData(data.videos!!)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the raw type keeps program and episode holders in separate recycling pools,
        // even though both inflate the same layout.
        return items[position].type;
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
