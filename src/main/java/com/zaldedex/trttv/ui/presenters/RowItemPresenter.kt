/*
 * Customises Leanback list rows. A header presenter styles each row title, and selection changes
 * move the title up or down, hide it for some rows, and pause trailer playback when a row loses
 * selection. hasTopMargin is set only by the four-argument constructor and adds a 32 dp top margin
 * to titles. initializeRowViewHolder applies that margin once, and onRowViewSelected reapplies it
 * on every selection. An optional CustomListRowListener hears each selection change after the base
 * class has handled it. Leanback's default select effect and shadow are switched off.
 */
package com.zaldedex.trttv.ui.presenters

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import com.zaldedex.trttv.App
import com.zaldedex.trttv.App.Companion.isPlayingTrailer
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.FeaturedItem
import com.zaldedex.trttv.network.models.HomepageRows
import com.zaldedex.trttv.network.models.ShowResponse
import com.zaldedex.trttv.ui.cardView.MultipleListRow
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.SupportUtil

class RowItemPresenter : ListRowPresenter {
    private val TAG = "RowItemPresenter"
    /**
     * Starts true and is cleared by the first initializeRowViewHolder call that applies the top
     * margin, so later rows skip that step.
     */
    var isFirstHeader = true
    private var mContext: Context? = null
    private var customListener: CustomListRowListener? = null
    /**
     * Stays null with the first two constructors, so both the == true and == false checks below
     * fail for them.
     */
    private var hasTopMargin: Boolean? = null

    constructor() : super() {
        setHeaderPresenter(MainRowHeaderPresenter(R.layout.custom_list_title))
    }

    constructor(context: Context) : super() {
        mContext = context
        setHeaderPresenter(MainRowHeaderPresenter(R.layout.custom_list_title))
    }

    constructor(
        context: Context?,
        focusZoomFactor: Int,
        useFocusDimmer: Boolean,
        hasTopMargin: Boolean
    ) : super(focusZoomFactor, useFocusDimmer) {
        setHeaderPresenter(MainRowHeaderPresenter(R.layout.custom_list_title))
        mContext = context
        this.hasTopMargin = hasTopMargin
    }

    fun setOnCustomListRowListener(listener: CustomListRowListener) {
        customListener = listener
    }

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)

        if (hasTopMargin == true && isFirstHeader) {
            isFirstHeader = false
            val layoutParams =
                holder.headerViewHolder.view.findViewById<View>(R.id.txt).layoutParams as FrameLayout.LayoutParams
            // Without a context the margins stay as they were, but the params are still assigned
            // back below.
            if (mContext != null) {
                layoutParams.setMargins(
                    0,
                    SupportUtil.convertDpToPixel(mContext!!, 32),
                    0,
                    0
                )
            }
            // Assigning layoutParams back makes the view request a new layout with the changed
            // margin.
            holder.headerViewHolder.view.findViewById<View>(R.id.txt).layoutParams = layoutParams
        }
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
        // The listener runs before any of the header changes below and gets the same selected
        // flag.
        customListener?.onRowViewSelected(selected, holder)
        if (selected) {
            AnimationsUtil.goUp(holder.headerViewHolder.view.findViewById(R.id.txt))
            // Rows whose focused item is a HomepageRows or a ShowResponse lose their title and
            // grid padding, and any other focused item shows the title again. With no focused
            // item, visibility is left as it is.
            if (getRowViewHolder(holder).selectedItem != null) {
                if (getRowViewHolder(holder).selectedItem is HomepageRows
                    || getRowViewHolder(holder).selectedItem is ShowResponse
                ) {
                    (holder as ListRowPresenter.ViewHolder).gridView.setPadding(0, 0, 0, 0)
                    holder.headerViewHolder.view.findViewById<View>(R.id.txt).visibility = View.GONE
                } else {
                    holder.headerViewHolder.view.findViewById<View>(R.id.txt).visibility =
                        View.VISIBLE
                }
            }
            // A title whose text is exactly no_title_in_header is hidden only when hasTopMargin is
            // false, which needs the four-argument constructor.
            if (holder.headerViewHolder.view.findViewById<TextView>(R.id.txt)
                .text
                .toString()
                .equals("no_title_in_header")
                && hasTopMargin == false
            ) {
                (holder as ListRowPresenter.ViewHolder).gridView.setPadding(0, 0, 0, 0)
                holder.headerViewHolder.view.findViewById<View>(R.id.txt).visibility = View.GONE
            }
            // initializeRowViewHolder reaches only the first row, but this sets the 32 dp margin
            // on every row that gets selected.
            if (hasTopMargin == true) {
                val layoutParams =
                    holder.headerViewHolder.view.findViewById<View>(R.id.txt).layoutParams as FrameLayout.LayoutParams
                if (mContext != null) {
                    layoutParams.setMargins(
                        0,
                        SupportUtil.convertDpToPixel(mContext!!, 32),
                        0,
                        0
                    )
                }
                holder.headerViewHolder.view.findViewById<View>(R.id.txt).layoutParams = layoutParams
            }
        } else {
            // When a row loses selection while a trailer plays, the player that matches the
            // focused item's type is paused. A FeaturedItem pauses App.featuredCardView and a
            // ShowResponse pauses App.showHeaderCardView.
            if (getRowViewHolder(holder).selectedItem is FeaturedItem && isPlayingTrailer) {
                App.featuredCardView?.pauseMediaPlayer()
            }
            if (getRowViewHolder(holder).selectedItem is ShowResponse && isPlayingTrailer) {
                App.showHeaderCardView?.pauseMediaPlayer()
            }
            AnimationsUtil.goDown(holder.headerViewHolder.view.findViewById(R.id.txt))
        }
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        // Rows that span several lines set the grid's row count before binding
        if (item is MultipleListRow) {
            (holder as ListRowPresenter.ViewHolder).gridView.setNumRows(item.numRows)
        }
        super.onBindRowViewHolder(holder, item)
    }

    /**
     * Registered through setOnCustomListRowListener, which replaces any listener set earlier.
     */
    interface CustomListRowListener {
        fun onRowViewSelected(selected: Boolean, holder: RowPresenter.ViewHolder)
    }

    /**
     * Together with isUsingDefaultShadow, this stops Leanback from applying its default row select
     * effect and shadow to the cards.
     */
    override fun isUsingDefaultListSelectEffect(): Boolean {
        return false
    }

    override fun isUsingDefaultShadow(): Boolean {
        return false
    }

    /**
     * Writes each row's header name into the txt view with 0.02 em letter spacing and the
     * opensans_semibold font resource.
     */
    inner class MainRowHeaderPresenter(layoutResourceId: Int) :
        RowHeaderPresenter(layoutResourceId) {
        var selectLevel: Float? = null
        var upAnimationShow = false
        var downAnimationShow = false
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
            // The item must be a Row, or the cast throws ClassCastException.
            val headerItem = (item as Row).headerItem
            val rootView = viewHolder.view
            val title = rootView.findViewById<TextView>(R.id.txt)
            title.text = headerItem.name
            title.letterSpacing = .02f
            title.typeface = ResourcesCompat.getFont(rootView.context, R.font.opensans_semibold)
        }

        override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) {
            super.onSelectLevelChanged(holder)
            val title = holder.view.findViewById<TextView>(R.id.txt)
        }
    }
}
