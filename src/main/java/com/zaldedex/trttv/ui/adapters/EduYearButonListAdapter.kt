/*
 * Shows the EducationYear values as a row of focusable year buttons. Focusing a button makes it
 * the selected year, stores it in App.eduSeasonYear and notifies the FocusYearButtonListener. The
 * adapter-wide flags isExit and firstFocus link the focus and key listeners. The key listener sets
 * isExit when D-pad navigation is about to leave the row, so the button losing focus keeps its
 * selected look and the next focus gain back into the row does not call focusButton again.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemEduYearBinding
import com.zaldedex.trttv.enums.EducationYear

class EduYearButonListAdapter(
    var years: Array<EducationYear>,
    var selectedIndex: Int,
    var isTop: Boolean,
    var focusYearButtonListener: FocusYearButtonListener
) : RecyclerView.Adapter<EduYearButonListAdapter.ViewHolder>() {

    /**
     * Set by the key listener just before focus leaves the row and cleared by the next focus gain
     * on any button.
     */
    var isExit: Boolean = false
    /**
     * Stays true only until the first focus gain of any button in this adapter, so that first gain
     * never calls focusButton.
     */
    var firstFocus: Boolean = true

    interface FocusYearButtonListener {
        fun focusButton(year: EducationYear)
        fun clickedButton()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemEduYearBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        return years.size
    }

    inner class ViewHolder(val binding: ItemEduYearBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(position: Int) {
            binding.year.text = years[position].key

            // The preset index is highlighted at bind time, before any button has focus.
            if(selectedIndex == position) {
                binding.year.background = itemView.context.resources.getDrawable(R.drawable.bg_eba_year)
                binding.year.setTextColor(itemView.context.resources.getColor(R.color.black))
            }

            binding.year.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    selectedIndex = position
                    App.eduSeasonYear = years[position]
                    binding.year.background = itemView.context.resources.getDrawable(R.drawable.bg_eba_year)
                    binding.year.setTextColor(itemView.context.resources.getColor(R.color.black))

                    // Example: the first focus after creation only records the year; moving right
                    // from index 2 to 3 calls focusButton with years[3]; coming back after DOWN
                    // set isExit skips the callback once.
                    if(!firstFocus) {
                        if (!isExit)
                            focusYearButtonListener.focusButton(years[position])
                    }
                    isExit = false
                    firstFocus = false
                    itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
                } else {
                    // While isExit is set, the button losing focus keeps its highlighted
                    // background and black text, so the chosen year stays marked while focus is
                    // elsewhere.
                    if (!isExit) {

                        binding.year.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
                        binding.year.setTextColor(itemView.context.resources.getColor(R.color.white))
                        itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    }
                }
            }

            // Returning false lets the key event go on to normal focus search, so this listener
            // only prepares the button for leaving. LEFT counts as leaving only from position 0,
            // UP only when the row is not the top one, and DOWN always.
            binding.year.setOnKeyListener { view, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (position == 0) {
                            isExit = true
                            itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        isExit = true
                        binding.year.background = itemView.context.resources.getDrawable(R.drawable.bg_eba_year)
                        binding.year.setTextColor(itemView.context.resources.getColor(R.color.black))
                        itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && !isTop) {
                        isExit = true
                        binding.year.background = itemView.context.resources.getDrawable(R.drawable.bg_eba_year)
                        binding.year.setTextColor(itemView.context.resources.getColor(R.color.black))
                        itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    }
                }
                false
            }
        }
    }
}
