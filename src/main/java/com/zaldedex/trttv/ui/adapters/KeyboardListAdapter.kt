/*
 * Shows an on-screen key grid for D-pad navigation and reports key presses, key focus and
 * right-edge moves to a single listener. The adapter's list supplies the key text. Each bind in
 * ViewHolder.setData sizes the cell from the screen width, wires focus, key and click handlers to
 * the shared listener, and makes position 0 request focus. setFocusItem rebinds that first cell so
 * it takes focus again.
 */
package com.zaldedex.trttv.ui.adapters

import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemKeyboardCardViewBinding
import com.zaldedex.trttv.utils.SupportUtil

class KeyboardListAdapter:RecyclerView.Adapter<KeyboardListAdapter.ViewHolder>(){
    /**
     * Holds 29 letters, an empty cell at index 29, then the digits 1 to 0, for 40 entries in all.
     * The digits therefore begin at index 30, a multiple of six; getItemCount follows this array's
     * size.
     */
    var list:Array<String> = arrayOf("a","b","c","ç","d","e", "f","g","ğ","h","ı","i","j",
        "k","l","m","n","o","ö","p","r","s","ş","t","u","ü","v","y","z","",
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "0")
    private var onKeyboardClickedListener: OnKeyboardClickedListener? = null


    fun setOnKeyboardClickedListener(listener: OnKeyboardClickedListener) {
        onKeyboardClickedListener = listener
    }

    inner class ViewHolder(val binding: ItemKeyboardCardViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(content: String, position: Int) {
            binding.itemText.text = list[position]
            // Cell size comes from the screen width. With a 1920 px screen and 80 dp equal to 80
            // px, (1920 - 80) / 4 = 460; with an item space of 8 px, (460 - 40) / 6 = 70 px for
            // each square key.
            val size = (SupportUtil.getScreenSize(itemView.context)[0] - SupportUtil.convertDpToPixel(itemView.context, 80))/4
            val imageViewSquare = (size - itemView.context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space)*5)/6
            val params = FrameLayout.LayoutParams(imageViewSquare, imageViewSquare)
            params.setMargins(0, 0, 0, itemView.context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space))
            itemView.layoutParams = params
            // Only the empty entry is drawn transparent here; the focus listener below repaints
            // the cell whenever its focus changes.
            if (list[position] == ""){
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            // The empty cell between letters and digits cannot take focus
            if (position == 29){
                itemView.isFocusable = false
            }
            // A focused key gets white text on the focused background and triggers
            // onKeyboardFocus. An unfocused key returns to the dimmed text on the normal key
            // background.
            itemView.setOnFocusChangeListener { view, isFocused ->
                if (isFocused) {
                    binding.itemText.setTextColor(itemView.context.resources.getColor(R.color.white))
                    itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.focused_keyboard_item_bg))
                    onKeyboardClickedListener?.onKeyboardFocus()
                } else {
                    binding.itemText.setTextColor(itemView.context.resources.getColor(R.color.white20))
                    itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.keyboard_item_bg))
                }
            }

            // Picks positions 5, 11, 17, 23, 29 and 35, the last cell of each six-wide row, so a
            // right press on one of them is reported through onMovedRight.
            if ((position + 1) % 6 == 0){
                itemView.setOnKeyListener { view, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            onKeyboardClickedListener?.onMovedRight(itemView)
                        }
                    }
                    // Returning false leaves the key event unconsumed, so normal D-pad handling
                    // still runs after the listener call.
                    return@setOnKeyListener false
                }
            }
            // Runs on every bind of position 0, which is how the first key gets focus at start and
            // again after setFocusItem.
            if (position == 0){
                itemView.requestFocus()
            }
            // Sends the key's text to the listener; a press on the empty cell would send the empty
            // string.
            itemView.setOnClickListener {
                onKeyboardClickedListener?.onKeyboardClicked(content)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemKeyboardCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return (holder as ViewHolder).setData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnKeyboardClickedListener {
        fun onKeyboardClicked(content: String)
        fun onMovedRight(view:View)
        fun onKeyboardFocus()
    }

    /**
     * Rebinding position 0 reruns setData, whose requestFocus moves focus back to the first key.
     */
    fun setFocusItem(){
        notifyItemChanged(0)
    }
}
