/*
 * Builds the initial search screen as a vertical list of titled rows, one per homepage component.
 * Each bound row gets a five-column grid driven by a new SearchHorizontalCardListAdapter over that
 * component's contents. A focus listener on that adapter lifts and whitens the row title while a
 * card in it has focus, then lowers and dims the title again.
 */
package com.zaldedex.trttv.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemSearchHorizontalBinding
import com.zaldedex.trttv.network.models.HomepageComponent
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.SupportUtil

class SearchInitListAdapter(var components: List<HomepageComponent>) :
    RecyclerView.Adapter<SearchInitListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSearchHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(component: HomepageComponent, position: Int) {
            binding.title.text = component.title
            binding.searchResults.gridView.setPadding(
                SupportUtil.convertDpToPixel(itemView.context, 30),
                0,
                30,
                0
            )
            binding.searchResults.gridView.setItemSpacing(20)
            // Five columns match the inner adapter's five-card cap, so each row fits on one grid
            // line.
            binding.searchResults.gridView.layoutManager = GridLayoutManager(itemView.context, 5)
            val adapter = SearchHorizontalCardListAdapter(component.contents)
            // Each row has its own adapter and listener, so the title reacts only to focus
            // entering or leaving cards of this row.
            adapter.setOnFocusListener(object : SearchHorizontalCardListAdapter.OnFocusListener {
                override fun onFocus(isFocused: Boolean) {
                    if (isFocused) {
                        AnimationsUtil.goUp(binding.title)
                        binding.title.setTextColor(Color.WHITE)
                    } else {
                        AnimationsUtil.goDown(binding.title)
                        binding.title.setTextColor(itemView.context.resources.getColor(R.color.white_50))
                    }
                }
            })
            binding.searchResults.gridView.adapter = adapter
            // Only the last row gets 20 dp of bottom padding. The else branch clears it because a
            // recycled holder may still carry padding from an earlier last-row bind.
            if (position == components.size - 1) {
                binding.searchResults.setPadding(
                    0,
                    0,
                    0,
                    SupportUtil.convertDpToPixel(itemView.context, 20)
                )
            } else {
                binding.searchResults.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(components[position], position)
    }

    override fun getItemCount(): Int {
        return components.size
    }
}
