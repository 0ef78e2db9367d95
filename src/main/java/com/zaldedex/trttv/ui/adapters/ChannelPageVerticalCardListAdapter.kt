/*
 * Shows a row of portrait show cards, one per entry in shows, each sized from the screen width
 * each time it is bound. Binding sets the card's size and margins, loads its image, sends clicks
 * to MainActivity.showDeatil together with sourcePath, and enlarges the card while it has focus.
 * Margins depend on the adapter position, so the first and last cards get extra outer space.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.CardHighlightsBinding
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.SupportUtil

class ChannelPageVerticalCardListAdapter(
    private val shows: List<Content>,
    private val sourcePath: String
) : RecyclerView.Adapter<ChannelPageVerticalCardListAdapter.ViewHolder>() {

    /**
     * Inner so that setData can read the adapter's shows and sourcePath.
     */
    inner class ViewHolder(val binding: CardHighlightsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(content: Content, position: Int) {
            // Card size is derived from the screen width so that about 4.25 cards fit in a row
            val cardWidth =
                (((SupportUtil.getScreenSize(itemView.context)[0] - SupportUtil.convertDpToPixel(itemView.context,312) - 120) / 4.25).toInt())
            // Height is width times 1.5 in integer math, so a 260 px wide card is 390 px tall.
            val cardHeight = (cardWidth* 195 / 130)

            val params1 = FrameLayout.LayoutParams(
                cardWidth,
                cardHeight
            )
            // With a single show, position 0 is also the last one, so only the 16dp left inset
            // applies.
            if (position == 0) {
                // The vertical margins are 15% of the card height, which is more than the 7.5% per
                // side the card grows at 1.15 scale; a 390 px card gets 58 px above and below.
                params1.setMargins(
                    SupportUtil.convertDpToPixel(itemView.context, 16),
                    (cardHeight * 0.15).toInt(),
                    0,
                    (cardHeight * 0.15).toInt()
                )
            } else if (position == shows.size - 1) {
                params1.setMargins(
                    0,
                    (cardHeight * 0.15).toInt(),
                    SupportUtil.convertDpToPixel(itemView.context, 20),
                    (cardHeight * 0.15).toInt()
                )
            } else {
                params1.setMargins(
                    0,
                    (cardHeight * 0.15).toInt(),
                    0,
                    (cardHeight * 0.15).toInt()
                )
            }
            binding.card.layoutParams = params1
            SupportUtil.loadImage(
                itemView.context,
                content.show!!.verticalImageUrl,
                binding.imgShow,
                content.show!!.color, cardWidth, cardHeight
            )
            binding.imgShow.adjustViewBounds = true
            // The cast requires the holder's context to be a MainActivity.
            binding.card.setOnClickListener {
                (itemView.context as MainActivity).showDeatil(
                    content.show.showKey,
                    sourcePath
                )
            }
            // Hides the overlay and scales the card to 1.15 over 200 ms while it has focus, then
            // restores both when focus leaves.
            binding.card.setOnFocusChangeListener { view, b ->
                if (b) {
                    binding.overlay.visibility = View.INVISIBLE
                    binding.card.animate().scaleX(1.15F).scaleY(1.15F).setDuration(200).start()
                } else {
                    binding.overlay.visibility = View.VISIBLE
                    binding.card.animate().scaleX(1F).scaleY(1F).setDuration(200).start()

                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CardHighlightsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed along because setData picks the margins from it.
        holder.setData(shows[position], position)
    }

    override fun getItemCount(): Int {
        return shows.size

    }
}
