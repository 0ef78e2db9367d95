/*
 * Shows a Show in a ShowInfoCardView. Each created card replaces the one held in cardView, and
 * binding loads the item, which must be a Show, into that holder's card.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.ui.cardView.ShowInfoCardView

class ShowInfoCardPresenter : BasePresenter() {

    var cardView: ShowInfoCardView? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        cardView = ShowInfoCardView(parent.context)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as ShowInfoCardView).loadData((item as Show))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
