/*
 * Shows the keys of a sorted season map as focusable buttons and reports the key of a newly
 * focused row to an OnFocusChangeListener. Each bound ViewHolder styles its row, then reacts to
 * focus changes by swapping the rounded background, text colour and scale. lastFocusItem and
 * isDown are shared by all rows. A DPAD_DOWN press keeps the focused row's highlight when focus
 * leaves it, and binding requests focus for the row at lastFocusItem.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemSeasonVodBinding
import com.zaldedex.trttv.network.models.Video
import java.util.TreeMap

/**
 * Because a TreeMap iterates keys in ascending order, row position N maps to the Nth smallest key.
 */
class SeasonVodListAdapter(
    private val isEducation: Boolean,
    private val seasons: TreeMap<Int, ArrayList<Video>>,
    private val listener: OnFocusChangeListener,
) :
    RecyclerView.Adapter<SeasonVodListAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first row requests focus on the first bind. Its first focus gain then
     * matches lastFocusItem and does not notify the listener.
     */
    var lastFocusItem = 0
    /**
     * One flag for the whole adapter: a down press on any row sets it, and the next focus gain on
     * any row clears it.
     */
    var isDown = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSeasonVodBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int = seasons.size

    interface OnFocusChangeListener {
        fun onFocus(position: Int)
    }

    inner class ViewHolder(val binding: ItemSeasonVodBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            // Education lists show the bare key, while other lists prefix it with "Sezon ". For
            // keys {1, 3, 4}, row 1 shows "3" or "Sezon 3".
            if (isEducation) {
                binding.seasonTxt.text = seasons.keys.toIntArray()[position].toString()
            } else {
                binding.seasonTxt.text = "Sezon ${seasons.keys.elementAt(position)}"
            }

            itemView.setOnFocusChangeListener { _, b ->
                if (b) {
                    binding.seasonLay.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.btn_rounded_white
                    )
                    binding.seasonTxt.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.black
                        )
                    )

                    itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()

                    // The listener receives the season key, not the row index. With keys {1, 3,
                    // 4}, focusing row 2 reports 4.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        if (lastFocusItem != position) {
                            listener.onFocus(seasons.keys.toIntArray()[adapterPosition])
                        }
                    }
                    lastFocusItem = position
                    isDown = false
                } else {
                    // After a down press the row keeps its white background and black text. The
                    // scale returns to normal either way.
                    if (!isDown) {
                        binding.seasonLay.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.btn_rounded_black
                        )
                        binding.seasonTxt.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }
                    itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                }
            }

            // Returning false leaves focus movement to the system. This only records the down
            // press for the blur handler.
            itemView.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            isDown = true
                        }
                    }
                }
                false
            }

            // On rebind the last focused row takes focus again, and every other row is reset to
            // the unfocused style.
            if (lastFocusItem == position) {
                itemView.requestFocus()
            } else {
                binding.seasonLay.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.btn_rounded_black
                )
                binding.seasonTxt.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
            }
        }
    }
}
