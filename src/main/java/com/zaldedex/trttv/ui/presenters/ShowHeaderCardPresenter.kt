/*
 * Presents a ShowResponse as a ShowHeaderCardView and relays the card's episode focus changes to
 * an outside OnFocusChangeListener. Creating a holder clears the row grid's padding, sets its row
 * height from the screen size, builds the card and wires up the relay. Binding loads the show into
 * that holder's card. The last card created is kept in cardView, so pausePlayer and removePlayer
 * act on that card's media player after the base class has run.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.ShowResponse
import com.zaldedex.trttv.ui.cardView.ShowHeaderCardView
import com.zaldedex.trttv.utils.SupportUtil

class ShowHeaderCardPresenter : BasePresenter() {
    private var listener: OnFocusChangeListener? = null
    var cardView: ShowHeaderCardView? = null
        private set

    fun setShowHeaderCardViewListener(listener: OnFocusChangeListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val rowContent = parent.findViewById<HorizontalGridView>(R.id.row_content)
        rowContent.setPadding(0, 0, 0, 0)
        rowContent.setRowHeight(SupportUtil.getScreenSize(parent.context)[1] * 1)

        cardView = ShowHeaderCardView(parent.context)
        cardView?.setShowHeaderCardViewListener(object : ShowHeaderCardView.ShowHeaderCardViewListener {
            override fun onFocusEpisode(isFocused: Boolean) {
                // The listener is read when each event arrives, so events before
                // setShowHeaderCardViewListener is called are dropped and a listener set later
                // still gets the events that follow.
                if (listener != null) {
                    listener!!.onFocusEpisode(isFocused)
                }
            }
        })
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as ShowHeaderCardView).loadData((item as ShowResponse))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
    override fun pausePlayer() {
        super.pausePlayer()
        cardView?.pauseMediaPlayer()
    }

    override fun removePlayer() {
        super.removePlayer()
        cardView?.releaseMediaPlayer()
    }

    interface OnFocusChangeListener {
        fun onFocusEpisode(isFocused: Boolean)
    }
}
