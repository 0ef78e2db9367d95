/*
 * Supplies keyboard cards to a Leanback row: onCreateViewHolder wraps the presenter's cardView
 * property in a ViewHolder, while binding and unbinding leave the view unchanged.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.ui.cardView.KeyboardCardView

class KeyboardPresenter(private val rowNumber: Int) : Presenter() {
    var cardView: KeyboardCardView? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val cardView = viewHolder.view as KeyboardCardView
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
