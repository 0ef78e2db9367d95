/*
 * Shows a highlights card for the one HomepageComponent fixed at construction. Each new holder
 * gets a ChannelHighlightsCardView built with the source path, and that card is remembered in
 * cardView. Binding loads the constructor's component into the card and makes its background
 * transparent.
 */
package com.zaldedex.trttv.ui.presenters

import android.graphics.Color
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.HomepageComponent
import com.zaldedex.trttv.ui.cardView.ChannelHighlightsCardView

class ChannelPageHighLightsPresenter(
    private val component: HomepageComponent,
    private val sourcePath: String,
) : BasePresenter() {

    var cardView: ChannelHighlightsCardView? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val context = parent.context

        val cardView = ChannelHighlightsCardView(context, sourcePath)

        this.cardView = cardView

        return ViewHolder(cardView)
    }

    /**
     * The bound item is never read, so every bind reloads the same component and every row using
     * this presenter shows the same data.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val thirdPartyInfoCardView = viewHolder.view as ChannelHighlightsCardView
        (viewHolder.view as ChannelHighlightsCardView).loadData(components = component)

        (viewHolder.view as ChannelHighlightsCardView).setBackgroundColor(
            Color.TRANSPARENT
        )

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
