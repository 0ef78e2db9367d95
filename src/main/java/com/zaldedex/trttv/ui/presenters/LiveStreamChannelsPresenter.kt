/*
 * Renders Channel items as ChannelCardView cards in a Leanback row. Creating a holder sets
 * 30-pixel item spacing on the parent's row_content grid and builds a card with the presenter's
 * isEduChannel flag. Binding hands the Channel to the card and gives it a fully transparent
 * background.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.ui.cardView.ChannelCardView

class LiveStreamChannelsPresenter(private val isEduChannel: Boolean) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val rowContent = parent.findViewById<HorizontalGridView>(R.id.row_content)
        rowContent.setItemSpacing(30)
        val cardView = ChannelCardView(parent.context, isEduChannel)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as ChannelCardView).setImageUrl((item as Channel))
        (viewHolder.view as ChannelCardView).setBackgroundColor(0)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
