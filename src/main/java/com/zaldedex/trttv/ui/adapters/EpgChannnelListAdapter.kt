/*
 * Builds one EPG column per Channel: a colored logo card that opens LiveActivity on click, above a
 * vertical list of that channel's programs shown by EpgProgramListAdapter. setData reads the
 * channel at the bound position, then styles and sizes the card and adds focus and click handlers.
 * It then sizes the program list from the screen height and fills it with the channel's past,
 * current and upcoming programs in that order.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemEpgChannelListBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.Program
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

class EpgChannnelListAdapter(
    var channelList: ArrayList<Channel>
) : RecyclerView.Adapter<EpgChannnelListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemEpgChannelListBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    inner class ViewHolder(val binding: ItemEpgChannelListBinding): RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            val channel = channelList[position]
            SupportUtil.setCardViewColor(
                itemView.context,
                binding.itemChannel,
                channel.backgroundColor
            )
            SupportUtil.loadImage(
                itemView.context,
                channel.livestreamLogoUrl,
                binding.icon,
                "",
                0,
                0
            )
            // Unfocused cards are dimmed to 60% opacity; the focus listener below sets full
            // opacity and a 5% scale while focused and returns to this value on blur.
            binding.itemChannel.alpha = 0.6f;

            // A fixed 52 dp card height, with 5 dp margins on the left, top and right and 10 dp at
            // the bottom, each converted to pixels for the current display.
            val channelParam: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SupportUtil.convertDpToPixel(itemView.context, 52))
            channelParam.setMargins(SupportUtil.convertDpToPixel(itemView.context, 5), SupportUtil.convertDpToPixel(itemView.context,5), SupportUtil.convertDpToPixel(itemView.context,5), SupportUtil.convertDpToPixel(itemView.context,10))
            binding.itemChannel.layoutParams = channelParam

            binding.itemChannel.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.itemChannel.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
                    binding.itemChannel.alpha = 1f;
                } else {
                    binding.itemChannel.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    binding.itemChannel.alpha = 0.6f;
                }
            }

            binding.itemChannel.setOnClickListener {
                // The extras mark the stream as a regular, non-education channel opened from the
                // EPG screen.
                NavigationUtil.goActivityWExtra(
                    itemView.context, LiveActivity::class.java,
                    "channel",
                    channel,
                    "isEduChannel",
                    false,
                    "source_path",
                    "epg"
                )
            }

            // The program list fills the screen height minus 183 dp; for example, if 183 dp
            // converts to 275 px on a 1080 px tall screen, the list is 805 px tall.
            val programListHeight =
                SupportUtil.getScreenSize(itemView.context)[1] - SupportUtil.convertDpToPixel(itemView.context,183);

            val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, programListHeight)
            binding.programItems.layoutParams = param

            binding.programItems.gridView.setPadding(0,0,0,SupportUtil.convertDpToPixel(itemView.context, 16))
            // A one-span grid lays the programs out as a single vertical column, and the 16 dp
            // bottom padding keeps the last program off the list's lower edge.
            binding.programItems.gridView.layoutManager = GridLayoutManager(itemView.context, 1)

                // Past programs, then the current one, then upcoming
                val programList: ArrayList<Program> = arrayListOf()

                programList.addAll(channel.past)

                val current = channel.current;
                // Only the current program is flagged; past and upcoming entries are added without
                // calling setIsCurrent.
                current.setIsCurrent(true)
                programList.add(current)

                programList.addAll(channel.upcoming)

            // A new program adapter is created on every bind, so a recycled holder never keeps the
            // previous channel's programs.
            val adapter = EpgProgramListAdapter(channel, programList)
            binding.programItems.gridView.adapter = adapter
           // Gives accessibility services the channel title for a card that otherwise shows only a
           // logo.
           binding.itemChannel.contentDescription = channel.title
        }
    }
}
