/*
 * Supplies the header card for a channel detail row. Creating a holder removes the padding on the
 * parent's row_content grid, builds a ChannelDetailHeaderCardView for the channel path given at
 * construction, and keeps that card in cardView. Binding casts the item to ChannelDetailResponse
 * and passes it to the card.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.ChannelDetailResponse
import com.zaldedex.trttv.ui.cardView.ChannelDetailHeaderCardView

class ChannelHeaderCardPresenter(private val channelpath: String) : BasePresenter() {

    /**
     * Holds only the most recently created card, because each onCreateViewHolder call overwrites
     * it.
     */
    var cardView: ChannelDetailHeaderCardView? = null
        private set

    private var isHeaderCreated = 0
    private var listener: OnFocusChangeListener? = null

    interface OnFocusChangeListener {
        fun onFocusEpisode(isFocused: Boolean)
    }

    fun setShowHeaderCardViewListener(listener: OnFocusChangeListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        // Finds the row's horizontal grid inside the parent and sets all four paddings to zero
        // before the card is built.
        val gridView = parent.findViewById<HorizontalGridView>(R.id.row_content)
        gridView.setPadding(0, 0, 0, 0);

        val context = parent.context

        val cardView = ChannelDetailHeaderCardView(context, channelpath)

        this.cardView = cardView

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val showHeaderCardView = viewHolder.view as ChannelDetailHeaderCardView
        // An item that is not a ChannelDetailResponse throws ClassCastException here.
        showHeaderCardView.loadData(item as ChannelDetailResponse)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
