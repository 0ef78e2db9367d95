/*
 * Presents the education channels card and relays year changes outward. Creating a holder makes
 * the parent's row_content grid wrap its content and builds an EducationChannelsCardView. Binding
 * attaches a card listener that forwards changeYear to educationChannelsPresenterListener, then
 * loads the channel list. The outward listener can be assigned directly or through
 * setEducationChannelsPresenterListener1, and getCardView returns the most recently created card.
 */
package com.zaldedex.trttv.ui.presenters

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import com.zaldedex.trttv.R
import com.zaldedex.trttv.enums.EducationYear
import com.zaldedex.trttv.ui.cardView.EducationChannelsCardView

class EducationChannelsPresenter : Presenter() {
    interface EducationChannelsPresenterListener {
        fun changeYear(year: EducationYear)
    }

    /**
     * The forwarding code reads this field when each year change arrives, not at bind time. A
     * listener set after binding still gets events, and while the field is null those events are
     * dropped.
     */
    var educationChannelsPresenterListener: EducationChannelsPresenterListener? = null

    private var cardView: EducationChannelsCardView? = null

    fun setEducationChannelsPresenterListener1(l: EducationChannelsPresenterListener) {
        educationChannelsPresenterListener = l
    }


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {


        val gridView = parent.findViewById<HorizontalGridView>(R.id.row_content)

        // Both dimensions are set to wrap content, so the grid takes only the size its cards need
        // instead of a fixed or parent-filling size.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gridView.layoutParams = params
        val context = parent.context
        val cardView = EducationChannelsCardView(context)
        this.cardView = cardView
        return ViewHolder(cardView)
    }

    /**
     * Each bind attaches a new anonymous listener to the card, and it does so before loadData.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {

        (viewHolder.view as EducationChannelsCardView).setEducationChannelsCardViewListener(object :
            EducationChannelsCardView.EducationChannelsCardViewListener {
            override fun changeYear(year: EducationYear) {
                educationChannelsPresenterListener?.changeYear(year);
            }
        });
        (viewHolder.view as EducationChannelsCardView).loadData(item as List<com.zaldedex.trttv.network.models.Channel>)
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    fun getCardView(): EducationChannelsCardView? {
        return cardView
    }
}
