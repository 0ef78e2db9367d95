/*
 * Wraps EduDetailItemsCardView for a leanback row. Creating a holder builds a card and keeps the
 * newest one in cardView. Binding requires the item to be an ArrayList of EduDetailResponse and
 * passes it to the card's loadData.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.ui.cardView.EduDetailItemsCardView

class EduDetailCardPresenter : BasePresenter() {

    var cardView: EduDetailItemsCardView? = null
        private set


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val context = parent.context
        val cardView = EduDetailItemsCardView(context)

        this.cardView = cardView

        return ViewHolder(cardView)
    }

    /**
     * The cast checks only ArrayList, because element types are erased at runtime. A list with
     * other element types fails later, when the card reads the elements.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        (viewHolder.view as EduDetailItemsCardView).loadData(item as java.util.ArrayList<com.zaldedex.trttv.network.models.EduDetailResponse>)

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

}
