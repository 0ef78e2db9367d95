/*
 * Builds and binds portrait poster cards for a leanback row. onCreateViewHolder sets the spacing
 * on the parent's grid and creates a VerticalCardView sized by visibleItemCount. onBindViewHolder
 * loads the Content item's image into that card.
 */
package com.zaldedex.trttv.ui.presenters

import android.graphics.Color
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.cardView.VerticalCardView

/**
 * Portrait twin of HorizontalPresenter: each card shows visibleItemCount posters per screen width.
 */
class VerticalPresenter(private val visibleItemCount: Int) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        // Same 30 px spacing that VerticalCardView reserves per card in its width.
        val gridView = parent.findViewById<HorizontalGridView>(R.id.row_content)!!
        val itemSpacing = 30
        // This runs for every view holder that is created, but it always sets the same value, so
        // each repeat changes nothing.
        gridView.setItemSpacing(itemSpacing)

        val context = parent.context
        val cardView = VerticalCardView(context, visibleItemCount)

        return ViewHolder(cardView)
    }

    /**
     * Every item must be Content and every view a VerticalCardView, or the casts throw
     * ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        (viewHolder.view as VerticalCardView).setImageUrl(item as Content)
        (viewHolder.view as VerticalCardView).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
