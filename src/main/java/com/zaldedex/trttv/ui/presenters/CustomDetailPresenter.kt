/*
 * Adapts the full-width details overview row. It starts in the full state, and on each bind it
 * paints the overview area with the presenter's background color. The logo-layout hook has an
 * empty body, so no logo positioning happens at that step.
 */
package com.zaldedex.trttv.ui.presenters

import android.annotation.SuppressLint
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter

@SuppressLint("RestrictedApi")
class CustomDetailPresenter (detailsPresenter: Presenter?, logoPresenter: DetailsOverviewLogoPresenter?) : FullWidthDetailsOverviewRowPresenter(detailsPresenter, logoPresenter) {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        // The cast is needed because the method receives the generic RowPresenter holder, while
        // overviewView exists only on the full-width subclass holder.
        val overviewView = (holder as ViewHolder).overviewView
        overviewView.setBackgroundColor(backgroundColor)
    }

    private val previousState = 1


    /**
     * The init block runs after the superclass constructor, so the initial state is set before any
     * row is bound.
     */
    init {
        setInitialState(FullWidthDetailsOverviewRowPresenter.STATE_FULL)
    }



    override fun onLayoutLogo(viewHolder: ViewHolder, oldState: Int, logoChanged: Boolean) {


    }
}
