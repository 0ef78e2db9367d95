/*
 * Drives a featured card that plays media. Creating a holder builds a FeaturedCardView from the
 * source path, vertical position and bottom-margin flag, and keeps it in cardView. Binding passes
 * the FeaturedItem's first component to the card. pausePlayer and removePlayer first run the base
 * hooks, then pause or release the media player of the most recently created card.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.FeaturedItem
import com.zaldedex.trttv.ui.cardView.FeaturedCardView

class FeaturedCardPresenter(
    private val sourcePath: String,
    private val verticalPosition: Int,
    private val marginBottom: Boolean
) :
    BasePresenter() {

    var cardView: FeaturedCardView? = null
        private set

    private var focusedItem: LinearLayout? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val context = parent.context

        val cardView =
            FeaturedCardView(context = context,
                verticalPosition = verticalPosition,
                sourcePath = sourcePath, setExtraMargin = marginBottom)

        this.cardView = cardView

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val itemFeatured = item as FeaturedItem
        // component1() is the destructuring accessor for FeaturedItem's first constructor
        // property, and that value is what the card loads.
        val imageResource = itemFeatured.component1()
        (viewHolder.view as FeaturedCardView).loadData(imageResource)

    }

    /**
     * If no holder has been created yet, cardView is null and only the base hook runs.
     */
    override fun pausePlayer() {
        super.pausePlayer()
        cardView?.pauseMediaPlayer()
    }

    override fun removePlayer() {
        super.removePlayer()
        cardView?.releaseMediaPlayer()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
