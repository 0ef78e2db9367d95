/*
 * Renders Content items as SquareCardView images in a Leanback row and keeps the latest created
 * card in cardView. Creating a holder also sets 30-pixel item spacing on the parent's row_content
 * grid. Binding passes the Content to setImageUrl.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.cardView.SquareCardView

class SquareCardPresenter(private val channelPage: String) : Presenter() {

    var cardView: SquareCardView? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        cardView = SquareCardView(parent.context)
        parent.findViewById<HorizontalGridView>(R.id.row_content).setItemSpacing(30)
        return Presenter.ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as SquareCardView).setImageUrl((item as Content))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
