/*
 * Presents individual Content items as HorizontalCardView cards. Each holder creation sets spacing
 * on the parent's row_content grid and builds a card with the isLatest flag. Binding hands the
 * item to setImageUrl and makes the background transparent.
 */
package com.zaldedex.trttv.ui.presenters

import android.graphics.Color
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.cardView.HorizontalCardView

class HorizontalPresenter(private val isLatest: Boolean) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val gridView = parent.findViewById<HorizontalGridView>(R.id.row_content)
        val itemSpacing = 30
        gridView.setItemSpacing(itemSpacing)

        val context = parent.context
        val cardView = HorizontalCardView(context, isLatest)

        return ViewHolder(cardView)
    }

    /**
     * The card receives the whole Content object, not a URL string. An item that is not Content
     * throws ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        (viewHolder.view as HorizontalCardView).setImageUrl(item as Content)
        (viewHolder.view as HorizontalCardView).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
