/*
 * A frame that inflates the keyboard card layout into itself and shows the given string in its
 * text view, set once during init.
 */
package com.zaldedex.trttv.ui.cardView

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zaldedex.trttv.R

@SuppressLint("ViewConstructor")
class KeyboardCardView(mContext: Context, item: String) : FrameLayout(mContext) {

    private var itemText: TextView? = null

    init {
        setItem(item)
    }

    private fun setItem(item: String) {
        val inflater = LayoutInflater.from(context)
        // With this as root, the layout is attached to the frame and the frame is returned, so the
        // lookup searches its new children.
        val view = inflater.inflate(R.layout.item_keyboard_card_view, this)
        itemText = view.findViewById(R.id.item_text) as TextView?
        itemText?.text = item
    }
}
