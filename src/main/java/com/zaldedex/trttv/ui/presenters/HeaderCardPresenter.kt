/*
 * Presents a header card built around an optional list of contents. Creating a holder zeroes the
 * padding of the parent's row_content grid, builds a HeaderCardView with the isLatest flag and the
 * contents, and stores it in cardView. Binding loads one Content item. pausePlayer and
 * removePlayer pass the call on to the stored card's media player after the base hook.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.cardView.HeaderCardView

class HeaderCardPresenter(
    private val isLatest: Boolean,
    private val contents: List<Content>?,
) :
    BasePresenter() {

    var cardView: HeaderCardView? = null
        private set

    /**
     * Declared as a fun interface, so callers can supply the listener as a lambda.
     */
    fun interface OnFocusChangeListener {
        fun OnFocusChanged(b: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val gridView = parent.findViewById<HorizontalGridView>(R.id.row_content)
        gridView.setPadding(0, 0, 0, 0);

        val context = parent.context

        // contents may be null, and it is passed to the card unchanged.
        val cardView = HeaderCardView(context, isLatest, contents)

        this.cardView = cardView

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val headerCardView = viewHolder.view as HeaderCardView

        headerCardView.loadData(item as Content)
    }

    /**
     * This acts on cardView, the last card created, which may not be the card of any particular
     * holder.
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
