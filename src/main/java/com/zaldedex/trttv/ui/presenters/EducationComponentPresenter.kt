/*
 * Renders single EducationContent items in a row. Each new holder sets the parent grid's item
 * spacing and returns a fresh EducationContentCardView. Binding fills the card from the item and
 * makes its background transparent. No reference to any card is kept.
 */
package com.zaldedex.trttv.ui.presenters

import android.graphics.Color
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.EducationContent
import com.zaldedex.trttv.ui.cardView.EducationContentCardView

class EducationComponentPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val gridView = parent.findViewById<HorizontalGridView>(R.id.row_content)
        // setItemSpacing takes pixels. The same value of 30 is applied again every time a holder
        // is created.
        val itemSpacing = 30
        gridView.setItemSpacing(itemSpacing)

        val context = parent.context
        val cardView = EducationContentCardView(context)

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        (viewHolder.view as EducationContentCardView).bind(item as EducationContent)
        (viewHolder.view as EducationContentCardView).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
