/*
 * Shows Content items in LivestreamHeaderCardView cards. Each new card gets the presenter's
 * isLatest flag and content list, and the most recently created card stays readable through
 * cardView. Binding loads the item, which must be a Content, into that holder's card.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.cardView.LivestreamHeaderCardView

class LivestreamHeaderCardPresenter(private val isLatest: Boolean, private val contents: List<Content>?) :
    BasePresenter() {
    var cardView: LivestreamHeaderCardView? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Clears all four paddings of the row's grid before the card is added.
        parent.findViewById<HorizontalGridView>(R.id.row_content).setPadding(0, 0, 0, 0)
        cardView = LivestreamHeaderCardView(parent.context, isLatest, contents)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as LivestreamHeaderCardView).loadData(item as Content)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
