/*
 * Builds a two-row EPG screen: row 0 holds the date buttons from EpgDateListAdapter, and row 1
 * holds the channel list for the chosen date. The rows share state through
 * epgResponse.datePosition. A date click writes that field and then calls notifyItemChanged(1),
 * which rebinds row 1 and builds a new EpgChannnelListAdapter from epgResponse.epg at that index.
 * Because row 1 reads datePosition at bind time, the write must come before the notify.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemEpgListrowBinding
import com.zaldedex.trttv.network.models.EpgResponse
import com.zaldedex.trttv.utils.SupportUtil

class EpgListAdapter(val epgResponse: EpgResponse) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemEpgListrowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun getItemCount(): Int {
        // Only the date row and the channel row exist; setData treats every position other than 0
        // as the channel row.
        return 2
    }

    /**
     * Returning the position as the view type gives each row its own type (0 and 1). RecyclerView
     * therefore never reuses the date row's holder for the channel row, or the reverse.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ViewHolder(val binding: ItemEpgListrowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            if (position == 0) {
                binding.listRowView.getGridView().setPadding(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin),
                    0, 0, 0
                )

                val epgDateListAdapter = EpgDateListAdapter(object :
                    EpgDateListAdapter.ActionButtonListener {
                    override fun clickedButton(datePosition: Int) {
                        // Order matters: datePosition is set first so that the rebind of row 1
                        // reads the new index. Pressing the second button, for example, stores 1,
                        // and row 1 then shows epg[1].tvChannels.
                        epgResponse.datePosition = datePosition
                        notifyItemChanged(1)
                    }

                    override fun focusButton(v: View) {
                    }

                })

                binding.listRowView.getGridView().adapter = epgDateListAdapter
            } else {
                binding.epgText.visibility = View.GONE
                binding.listRowView.getGridView().setPadding(
                    itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin_minus),
                    0, SupportUtil.convertDpToPixel(itemView.context, 8), 0
                )
                binding.listRowView.getGridView().setItemSpacing(0)
                // epg must hold an entry at datePosition, which the date buttons set to 0, 1 or 2.
                // Each bind creates a new adapter instead of updating the previous one.
                val epgChannnelListAdapter =
                    EpgChannnelListAdapter(epgResponse.epg.get(epgResponse.datePosition).tvChannels)
                binding.listRowView.getGridView().setAdapter(epgChannnelListAdapter)
            }
        }

    }
}
