/*
 * The constructor inflates the layout, sizes this view to the screen's width and height, and sets
 * up the grid once. loadData only installs a new GenreShowListAdapter built from the contents and
 * source path, so each call replaces the data shown.
 */
package com.zaldedex.trttv.ui.cardView

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.widget.ListRowView
import androidx.recyclerview.widget.GridLayoutManager
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.adapters.GenreShowListAdapter
import com.zaldedex.trttv.utils.SupportUtil

/**
 * A screen-sized card that shows genre contents in a five-column grid.
 */
@SuppressLint("ViewConstructor")
class GridCardView : FrameLayout {

    private var genreShows: ListRowView? = null
    private val mContext: Context

    constructor(context: Context) : super(context){
        mContext = context
        buildCardView()
    }

    private fun buildCardView() {
        val view = LayoutInflater.from(context).inflate(R.layout.card_grid_layout, this)
        genreShows = view.findViewById<View>(R.id.genre_shows) as ListRowView?
        val nScreenWidth = SupportUtil.getScreenSize(mContext)[0]
        // Index 0 of getScreenSize is used as the width and index 1 as the height.
        val nScreenHeight = SupportUtil.getScreenSize(mContext)[1]
        layoutParams = LayoutParams(nScreenWidth,nScreenHeight )
        genreShows?.gridView?.setItemSpacing(0)
        // A span count of 5 puts five items in each row, so 12 contents fill rows of 5, 5 and 2.
        genreShows?.gridView?.setLayoutManager(
                GridLayoutManager(
                        context,
                        5
                )
        )
        // Left padding is the row margin, top is 30 and bottom is 10. Right padding is 30 minus
        // genre_show_item_space, so a 10 px space leaves 20.
        genreShows?.gridView?.setPadding(mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin), 30,
                30 - mContext.resources.getDimensionPixelSize(R.dimen.genre_show_item_space),10)
    }

    fun loadData(contents: List<Content>, sourcePath: String) {
        val adapter = GenreShowListAdapter(contents, sourcePath)
        genreShows?.gridView?.adapter = adapter
    }
}
