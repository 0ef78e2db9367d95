/*
 * Lists playback speeds for a RecyclerView and marks the current speed with a visible indicator.
 * Binding the row that holds the current speed also moves focus onto it. A click first sets that
 * row's speed as current, which rebinds every row, and then reports the speed to the listener.
 * Focus gains and losses are forwarded as a boolean. Both setters refresh the whole list.
 */
package com.zaldedex.trttv.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemPlaybackSpeedBinding
import com.zaldedex.trttv.network.models.SpeedItem

class PlaybackSpeedListAdapter(private val selectItemListener: SelectItemListener): RecyclerView.Adapter<PlaybackSpeedListAdapter.ViewHolder>() {

    private var speedList: ArrayList<SpeedItem> = arrayListOf()
    /**
     * Compared by identity (===), so it only matches an object taken from speedList itself. While
     * it is null, no row is marked.
     */
    private var currentSpeed : SpeedItem? = null

    interface SelectItemListener {
        fun onSelectItem(speed: SpeedItem)
        fun onFocus(hasFocus: Boolean)
    }

    // View Holder //

    inner class ViewHolder(val binding: ItemPlaybackSpeedBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(speed: SpeedItem) {

            binding.textSpeed.text = speed.speedText

            // Adapter item Focus listener //
            binding.speedLayout.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus) {
                    selectItemListener.onFocus(true)
                    binding.speedLayout.setBackgroundResource(R.color.speed_focus)
                } else {
                    selectItemListener.onFocus(false)
                    // Resource 0 removes the focus background.
                    binding.speedLayout.setBackgroundResource(0)
                }
            }

            // Selected speed Focus //
            if(speed === currentSpeed) {
                binding.speedSelected.visibility = View.VISIBLE
                // Clearing focus and then requesting it moves focus onto the selected row as soon
                // as the row is bound.
                binding.root.clearFocus()
                binding.speedLayout.requestFocus()
            } else {
                // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
                binding.speedSelected.visibility = View.INVISIBLE
            }

            // Adapter item click listener //
            binding.speedLayout.setOnClickListener {
                // The row is made current before the listener is called, so the refreshed list
                // already marks it.
                setCurrentSpeed(speed)
                selectItemListener.onSelectItem(speed)
            }
        }
    }

    // Set speed list //

    fun setSpeedList(speedList: ArrayList<SpeedItem>) {
        // Passing the same list instance skips the refresh, so a list changed in place and passed
        // again does not redraw.
        if (this.speedList === speedList) return
        this.speedList = speedList
        notifyDataSetChanged()
    }

    // Set current speed //

    fun setCurrentSpeed(speed : SpeedItem) {
        this.currentSpeed = speed
        notifyDataSetChanged()
    }

    // Create view holder //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPlaybackSpeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Bind view holder //
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below getItemCount(), which is speedList.size.
        holder.setData(speedList[position])
    }

    // Item count //
    override fun getItemCount() = speedList.size
}
