/*
 * Binds a list of Channel items to RecyclerView cards for a TV screen. The adapter holds the
 * current list, and each ViewHolder loads the channel's images, title and card color. It then
 * wires focus and click handlers that report back through SelectItemListener. Focus toggles a
 * scale animation and an overlay, and a click records the channel and forwards it.
 */
package com.zaldedex.trttv.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemTvChannelBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.utils.SupportUtil

/**
 * Listelerin RecyclerView'a basılmasını sağlayan ChannelListAdapter sınıfı
 * @param selectItemListener SelectItemListener
 * @param playingChannel Channel
 */
class ChannelListAdapter(
    private val selectItemListener: SelectItemListener,
    private var playingChannel: Channel
) :
    RecyclerView.Adapter<ChannelListAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is zero and nothing is bound until setChannelList supplies
     * data.
     */
    private var channelList: List<Channel> = emptyList()

    /**
     * Only a different list instance replaces the data and redraws every row. Passing the same
     * instance again returns at once, so edits made inside that instance are not shown by this
     * call.
     */
    fun setChannelList(channelList: ArrayList<Channel>) {
        if (this.channelList === channelList) return

        this.channelList = channelList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTvChannelBinding.inflate(
                LayoutInflater.from(
                    parent.context,
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(channelList[position])
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    /**
     * onFocus gets true or false as each card gains or loses focus, and onSelectItem gets the
     * clicked channel.
     */
    interface SelectItemListener {
        fun onSelectItem(channel: Channel)
        fun onFocus(hasFocus: Boolean)
    }

    inner class ViewHolder(val binding: ItemTvChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(channel: Channel) {
            SupportUtil.loadImageWCacheNone(itemView.context, channel.thumbnail, binding.img, "", 0, 0)
            SupportUtil.loadImageWCacheNone(itemView.context, channel.squareLogo, binding.logo, "", 0, 0)

            // A null or empty title clears the text the recycled view already shows.
            if (!channel.title.isNullOrEmpty()) {
                binding.title.text = channel.title
            } else {
                binding.title.text = ""
            }

            SupportUtil.setCardViewColor(itemView.context, binding.card, channel.backgroundColor)

            // Listeners are set again on every bind, so a recycled view drops the handlers of its
            // previous channel and reports the channel now bound.
            binding.itemChannel.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectItemListener.onFocus(true)
                    // A focused card grows to 110% over 200 ms and its overlay hides. On focus
                    // loss it returns to 100% and the overlay shows again.
                    binding.itemChannel.animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(200)
                        .start()
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    selectItemListener.onFocus(false)
                    binding.itemChannel.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(200)
                        .start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }

            binding.itemChannel.setOnClickListener {
                playingChannel = channel
                selectItemListener.onSelectItem(channel)
            }
        }
    }
}
