/*
 * Shows one focusable "Sezon N" label per entry in the seasons map for a TV-style remote, and
 * tells an OnFocusListener when focus enters or leaves a row. setData styles each row, then
 * installs focus and key listeners that share lastFocusItem (adapter-wide) and isDown (per
 * holder). A DPAD_DOWN press sets isDown so the following focus loss keeps the row highlighted.
 * Rebinding moves focus back to the row stored in lastFocusItem.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemSeasonBinding
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.utils.SupportUtil

/**
 * Only the map's size is used here; row labels and reported numbers come from the adapter
 * position, not from the map keys.
 */
class SeasonListAdapter(var seasons: HashMap<Int,ArrayList<Video>>) : RecyclerView.Adapter<SeasonListAdapter.ViewHolder>() {
    /**
     * Starts at -1 so no row requests focus on the first bind; after that it holds the position of
     * the row that last gained focus.
     */
    var lastFocusItem = -1

    var onFocusListener: OnFocusListener? = null

    interface OnFocusListener {
        fun onFocus(isFocused: Boolean, pos: Int)
    }

    fun setFocusActionButtonListener(listener: OnFocusListener) {
        onFocusListener = listener
    }

    /**
     * Rebinding every row runs setData again, so the row at lastFocusItem calls requestFocus.
     */
    fun focusOnLastFocused() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int = seasons.size

    inner class ViewHolder(val binding: ItemSeasonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by DPAD_DOWN and cleared on the next focus gain, so the blur that follows a down
         * press skips the dimming.
         */
        var isDown = false
        fun setData(position: Int) {

            // Only the first row gets the larger row_left_margin start padding; the others get 8dp
            // on both sides.
            if (position == 0) {
                binding.seasonTxt.setPadding(itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin), 0, SupportUtil.convertDpToPixel(itemView.context, 8), 0)
            } else {
                binding.seasonTxt.setPadding(SupportUtil.convertDpToPixel(itemView.context, 8), 0, SupportUtil.convertDpToPixel(itemView.context, 8), 0)
            }

            // Pressing left on the first row moves focus to the menu view. This white colour is
            // overwritten by the dimming at the end of setData unless this row is lastFocusItem.
            if (position == 0) {
                binding.seasonTxt.setTextColor(itemView.context.resources.getColor(R.color.white))
                binding.seasonTxt.nextFocusLeftId = (R.id.menu)
            } else {
                binding.seasonTxt.nextFocusLeftId = View.NO_ID
            }

            // The label and the listener both use a one-based number, so position 2 shows and
            // reports 3.
            val pos=position+1
            binding.seasonTxt.text = "Sezon $pos"

            binding.seasonTxt.setOnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    binding.seasonTxt.setTextColor(itemView.context.resources.getColor(R.color.white))
                    binding.seasonTxt.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()

                    binding.seasonTxt.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                    // The flag is true only when focus moves to a different row. Refocusing row 0
                    // right after leaving it reports false, while moving from row 0 to row 1
                    // reports true with 2.
                    onFocusListener?.onFocus(
                        lastFocusItem != position,
                        pos
                    )
                    lastFocusItem = position
                    isDown = false
                } else if (!isDown) {
                    binding.seasonTxt.setTextColor(itemView.context.resources.getColor(R.color.white30))

                    binding.seasonTxt.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                    onFocusListener?.onFocus(hasFocus, pos)
                }
            }
            // Returning false lets the system still move focus down. The flag set here is read by
            // the blur branch above.
            binding.seasonTxt.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            binding.seasonTxt.setTextColor(itemView.context.resources.getColor(R.color.white))

                            binding.seasonTxt.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                            isDown = true
                        }
                    }
                }
                false
            })

            // Restores focus to the last focused row on rebind and dims every other row.
            if (lastFocusItem == position) {
                binding.seasonTxt.requestFocus()
            } else {
                binding.seasonTxt.setTextColor(itemView.context.resources.getColor(R.color.white30))
            }
        }
    }
}
