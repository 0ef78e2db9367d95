/*
 * Shows a fixed row of three date buttons. Each position gets a text label, and a click passes
 * that same position to the ActionButtonListener given at construction. The listener's owner
 * decides what the index means; EpgListAdapter stores it and redraws its channel row. Focus
 * changes swap the button background and the text color.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemEpgDateButonBinding

class EpgDateListAdapter(var actionButtonListener: ActionButtonListener) :
    RecyclerView.Adapter<EpgDateListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemEpgDateButonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        // The count is fixed at three to match the three cases in setData; a position above 2
        // would get no label and no click listener.
        return 3
    }

    inner class ViewHolder(val binding: ItemEpgDateButonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            // Each case passes its own position (0, 1 or 2) to clickedButton, so the index the
            // listener receives always equals the adapter position.
            when (position) {
                0 -> {
                    binding.text.setText("Bugün")
                    binding.buton.setOnClickListener({ actionButtonListener.clickedButton(0) })
                }
                1 -> {
                    binding.text.setText("Yarın")
                    binding.buton.setOnClickListener({ actionButtonListener.clickedButton(1) })
                }
                2 -> {
                    binding.text.setText("Ertesi Gün")
                    binding.buton.setOnClickListener({ actionButtonListener.clickedButton(2) })
                }
            }

            // The listener is set on every bind and replaces the previous one. A focused button
            // gets the btn_action_focus background and black text; otherwise it returns to
            // btn_action_unfocus and white_40.
            binding.buton.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.buton.background =
                        itemView.context.resources.getDrawable(R.drawable.btn_action_focus)
                    binding.text.setTextColor(
                        itemView.context.resources.getColor(R.color.black)
                    )
                } else {
                    binding.buton.background =
                        itemView.context.resources.getDrawable(R.drawable.btn_action_unfocus)
                    binding.text.setTextColor(
                        itemView.context.resources.getColor(R.color.white_40)
                    )
                }
            }
        }

    }

    /**
     * Callback contract for the owner of this adapter; clickedButton receives a date index in the
     * range 0 to 2.
     */
    interface ActionButtonListener {
        fun clickedButton(datePosition: Int)
        fun focusButton(v: View)
    }
}
