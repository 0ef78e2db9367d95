/*
 * Builds a vertical menu whose first row is a title labelled with the channels string and whose
 * remaining rows are channels, so the item count is always one more than the list size. Clicking
 * the title goes to the listener set through setOnClikedListener. Clicking a channel row opens
 * that channel in MainActivity by its slug. The focus colours are attached once per holder, so
 * title and channel rows share the same highlight.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemCategoryBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.ui.MainActivity

class ChannelsListAdapter(var channels: ArrayList<Channel>) :
    RecyclerView.Adapter<ChannelsListAdapter.ViewHolder>() {

    /**
     * titleClicked is called with !!, so this must be set before the title row can be clicked.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setOnClikedListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    inner class ViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder, so the icon stays hidden and the white-on-focus styling applies to
         * every row that the holder later shows.
         */
        init {
            binding.icon.visibility = View.GONE
            binding.itemMenu.setOnFocusChangeListener { view, b ->
                if (b) {

                    binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
                    binding.title.setTextColor(itemView.context.resources.getColor(R.color.black))
                    binding.back.setTextColor(itemView.context.resources.getColor(R.color.black))

                } else {
                    binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
                    binding.title.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                    binding.back.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                }
            }
        }

        fun setTitle() {

            binding.title.text = itemView.context.getString(R.string.channels)
            binding.itemMenu.setOnClickListener {
                itemClickListener!!.titleClicked()
            }
            // A holder can be reused for either kind of row, so each bind sets the back view's
            // visibility itself.
            binding.back.visibility = View.VISIBLE

        }

        // Position 0 is the title row, so channels are shifted by one
        fun setChannel(position: Int) {
            binding.back.visibility = View.GONE
            // Position 1 maps to channels[0], and the last position, channels.size, maps to the
            // last channel.
            val channel = channels[position - 1]
            binding.title.text = channel.title
            binding.itemMenu.setOnClickListener {
                (itemView.context as MainActivity).showchannelDetail(channel.slug)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            holder.setTitle()
        } else {
            holder.setChannel(position)
        }
    }

    override fun getItemCount(): Int {
        // An empty channel list still yields the single title row.
        return channels.size + 1
    }


    interface ItemClickListener {
        fun titleClicked()
    }


}
