/*
 * Shows a list of Content items in one GridCardView. Creating a holder builds the card and stores
 * the latest one in cardView. Binding passes the list together with the source path given at
 * construction.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.cardView.GridCardView

class GridLayoutPresenter(
    private val rowNumber: Int,
    private val sourcePath: String,
) : Presenter() {

    var cardView: GridCardView? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val context = parent.context

        val cardView = GridCardView(context)

        this.cardView = cardView

        return ViewHolder(cardView)
    }

    /**
     * The item must be a List<Content>. Only the List type is checked at runtime, not the element
     * type.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        (viewHolder.view as GridCardView).loadData(item as List<Content>, sourcePath)

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

}
