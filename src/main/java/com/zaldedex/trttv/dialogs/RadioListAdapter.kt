/*
 * Fills a RecyclerView with radio channel cards, each showing a thumbnail, a title and a card
 * color, and reports focus changes and clicks back to a SelectItemListener. Data enters only
 * through setChannelList. onBindViewHolder hands each Channel to ViewHolder.setData, which also
 * registers the listeners for that channel.
 */
package com.zaldedex.trttv.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.databinding.ItemRadioChannelBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.utils.SupportUtil

class RadioListAdapter(
    private val selectItemListener: SelectItemListener,
    private var playingChannel: Channel,
) : RecyclerView.Adapter<RadioListAdapter.ViewHolder>() {

    private var channelList: List<Channel> = emptyList()

    fun setChannelList(channelList: ArrayList<Channel>) {
        // If the same list instance is passed again, the method returns without notifying, so only
        // a different list object causes a redraw.
        if (this.channelList === channelList) {
            return
        }
        this.channelList = channelList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemRadioChannelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(channelList[position])
    }

    override fun getItemCount() = channelList.size

    inner class ViewHolder(val binding: ItemRadioChannelBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun setData(channel: Channel) {
            SupportUtil.loadImage(
                itemView.context,
                channel.thumbnailYoutubeUrl,
                binding.img,
                "",
                0, 0
            )

            // A null or empty title is written as empty text, so a recycled card does not keep the
            // previous channel's title.
            if (!channel.title.isNullOrEmpty()) {
                binding.title.text = channel.title
            } else {
                binding.title.text = ""
            }

            SupportUtil.setCardViewColor(itemView.context, binding.card, channel.backgroundColor)

            // Listeners are set on every bind, replacing those of the channel this recycled holder
            // showed before. Gaining focus scales the card up to 1.1 over 200 ms and hides the
            // overlay; losing focus reverses both.
            binding.itemChannel.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectItemListener.onFocus(true)
                    binding.itemChannel.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    selectItemListener.onFocus(false)
                    binding.itemChannel.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }

            // The clicked channel is stored as playingChannel before the listener is notified.
            binding.itemChannel.setOnClickListener {
                playingChannel = channel
                selectItemListener.onSelectItem(channel)
            }
        }
    }

    interface SelectItemListener {
        fun onFocus(hasFocus: Boolean)

        fun onSelectItem(channel: Channel)
    }
}
