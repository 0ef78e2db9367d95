/*
 * Supplies the two wide keys, space and delete, of an on-screen keyboard. list holds the unfocused
 * drawables in key order. Each bind sizes the key from the screen width and keyboard spacing,
 * swaps between focused and unfocused drawable and background as focus changes, and reports clicks
 * to the listener. The delete key also reports a right D-pad press. Which key a holder represents
 * is decided only by its bound position.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemDeleteSpaceCardBinding
import com.zaldedex.trttv.utils.SupportUtil

class DeleteSpaceItemsAdapter : RecyclerView.Adapter<DeleteSpaceItemsAdapter.ViewHolder>() {
    /**
     * While no listener is set, clicks and right presses are simply dropped by the ?. calls.
     */
    private var onDeleteSpaceClikedListener: OnDeleteSpaceClikedListener? = null

    fun setOnDeleteSpaceClikedListener(listener: OnDeleteSpaceClikedListener) {
        this.onDeleteSpaceClikedListener = listener
    }

    /**
     * Order matters: setData treats index 0 as space and index 1 as delete, whatever drawable sits
     * there.
     */
    var list: Array<Int> =
        arrayOf(R.drawable.btn_space_unfocus, R.drawable.btn_delete_unfocus)

    inner class ViewHolder(val binding: ItemDeleteSpaceCardBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun setData(content: Int, position: Int) {
            binding.spaceDelete.setImageResource(content)
            // Item size follows the on-screen keyboard grid width
            val itemW = ((SupportUtil.getScreenSize(itemView.context)[0] - SupportUtil.convertDpToPixel(itemView.context,80))/4 - itemView.context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space)) / 2
            // With the same numbers the height is (440 - 100) / 6 = 56 px, since integer division
            // drops the remainder.
            val itemH = ((SupportUtil.getScreenSize(itemView.context)[0] - SupportUtil.convertDpToPixel(itemView.context,80))/4 - itemView.context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space) * 5) / 6

            val params = FrameLayout.LayoutParams(itemW,itemH)
            // Only a bottom margin, one keyboard spacing, separates this key from the row below.
            params.setMargins(0,0,0,itemView.context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space))
            itemView.layoutParams = params
            // The position is captured when bound; the content description is set only once focus
            // first changes.
            itemView.setOnFocusChangeListener { view, b ->
                if (position == 0) {
                    if(b){
                        binding.spaceDelete.setImageResource(R.drawable.btn_space_focus)
                        itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.focused_keyboard_item_bg))
                    }else{
                        binding.spaceDelete.setImageResource(R.drawable.btn_space_unfocus)
                        itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.keyboard_item_bg))
                    }
                    itemView.setContentDescription(itemView.context.getString(R.string.space))

                } else {
                    if(b){
                        binding.spaceDelete.setImageResource(R.drawable.btn_delete_focus)
                        itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.focused_keyboard_item_bg))
                    }else{
                        binding.spaceDelete.setImageResource(R.drawable.btn_delete_unfocus)
                        itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.keyboard_item_bg))
                    }
                    itemView.setContentDescription(itemView.context.getString(R.string.delete))
                }
            }
            itemView.setOnClickListener{
                if (position == 0)  {
                    onDeleteSpaceClikedListener?.onSpaceClicked()
                } else{
                    onDeleteSpaceClikedListener?.onDeleteClicked()
                }
            }
            // Only the delete key gets a key listener. Because it returns false, normal D-pad
            // focus movement still happens after the listener is told.
            if (position  != 0) {
                // Pressing right on the delete key notifies the listener; the event is not consumed
                itemView.setOnKeyListener { v, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        onDeleteSpaceClikedListener?.onMovedRight(itemView)
                    }
                    false
                }
            }
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * onMovedRight receives the delete key's own item view.
     */
    interface OnDeleteSpaceClikedListener{
        fun onSpaceClicked()
        fun onDeleteClicked()
        fun onMovedRight(view: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDeleteSpaceCardBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each position binds its unfocused drawable; the focus listener then switches it.
        holder.setData(list[position],position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
