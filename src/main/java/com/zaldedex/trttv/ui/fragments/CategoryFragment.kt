/*
 * Builds a Leanback rows screen for one category. On create it reads the category path from the
 * arguments, sets up the row presenter and click handling, then requests the category detail and
 * turns the response into rows. A headline item and each featured-show component become
 * single-card rows backed by FeaturedCardPresenter instances. Those presenters are kept in a list
 * so that pausePlayer and onDestroy can call pausePlayer or removePlayer on each of them. Genre
 * components become content rows whose card style comes from getLayoutPresenter. The adapter is
 * attached only after a successful response, and refresh repeats the whole load.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.enums.ComponentsType
import com.zaldedex.trttv.enums.LayoutType
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.CategoryResponse
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.FeaturedItem
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.cardView.HorizontalCardView
import com.zaldedex.trttv.ui.cardView.VerticalCardView
import com.zaldedex.trttv.ui.presenters.FeaturedCardPresenter
import com.zaldedex.trttv.ui.presenters.HorizontalPresenter
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import com.zaldedex.trttv.ui.presenters.VerticalPresenter
import com.zaldedex.trttv.utils.Constants

import okhttp3.ResponseBody

class CategoryFragment: BaseRowsSupportFragment() {

    /**
     * Collects every FeaturedCardPresenter created by getCategoryDetail so that player calls reach
     * them. Entries are only ever added here, never cleared.
     */
    private var categoryPresenters = mutableListOf<BasePresenter>()
    private var categoryPath: String? = null
    private lateinit var presenter: RowItemPresenter
    private lateinit var rowsAdapter: ArrayObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.isPlayingTrailer = false

        arguments?.let {
            // If there are no arguments or the key is absent, categoryPath stays null and
            // getCategoryDetail sends no request.
            categoryPath = it.getString("category_Path")
        }

        presenter = RowItemPresenter(activity, 0, false, false)
        presenter.setOnCustomListRowListener(object: RowItemPresenter.CustomListRowListener{
            override fun onRowViewSelected(selected: Boolean, holder: RowPresenter.ViewHolder) {
            }
        })
        presenter.enableChildRoundedCorners(true)
        presenter.setKeepChildForeground(false)

        // Opens detail only for Content items shown in vertical or horizontal cards. Featured rows
        // hold FeaturedItem objects, so they are not handled here. rowIndex is the row's position
        // in rowsAdapter: with a headline row present, the first genre row is index 1.
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, _, row ->
            if (row != null) {
                val rowIndex = rowsAdapter.indexOf(row)

                if (item is Content) {
                    if (itemViewHolder?.view is VerticalCardView || itemViewHolder?.view is HorizontalCardView) {
                        (requireContext() as MainActivity).showDeatil(item.show?.showKey, categoryPath, row.headerItem.name, rowIndex, null)
                    }
                }
            }
        }

        rowsAdapter = ArrayObjectAdapter(presenter)
        // rowsAdapter was created on the line above, so its size is always 0 here and the first
        // load always starts.
        if (rowsAdapter.size() == 0) {
            getCategoryDetail()
        }
        selectedPosition = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.setBackgroundColor(resources.getColor(R.color.category_bg));
    }

    private fun getCategoryDetail() {

        // Clearing first lets refresh rebuild the rows from scratch instead of appending to the
        // old ones.
        rowsAdapter.clear()
        listener?.onLoading()

        categoryPath?.let { categoryName ->
            val call = ApiUtils.getRequests().getCategoryDetail(categoryName, App.user?.token, App.user?.activeProfile?.profileId,Constants.REQUEST_LIMIT)
            // Needs an attached activity, because activity!! throws when it is null.
            call.enqueue(object : RetryableCallback<CategoryResponse?>(activity!!, true) {
                override fun onSuccess(response: CategoryResponse?) {
                    listener?.onLoaded()

                    response?.headline?.firstOrNull()?.let {
                        // The current row count is passed as this row's position. Since the
                        // adapter was cleared before the request, the headline presenter gets 0.
                        val featuredCardPresenter = FeaturedCardPresenter(categoryName, rowsAdapter.size(), false)
                        categoryPresenters.add(featuredCardPresenter)
                        val headerlistRowAdapter = ArrayObjectAdapter(featuredCardPresenter)
                        headerlistRowAdapter.add(0, FeaturedItem(it))
                        rowsAdapter.add(ListRow(HeaderItem(""), headerlistRowAdapter))
                    }

                    // Components of any type other than genre or featured show are skipped.
                    response?.components?.forEach { detail ->
                        if (detail.type == ComponentsType.GENRE.key) {
                            val listRowAdapter = ArrayObjectAdapter(getLayoutPresenter(detail.layoutType))
                            val itemList = ArrayList<Content>()
                            detail.contents.forEach { item ->
                                itemList.add(item)
                            }
                            listRowAdapter.addAll(0, itemList)
                            rowsAdapter.add(ListRow(HeaderItem(detail.title), listRowAdapter))
                        } else if (detail.type == ComponentsType.FEATURED_SHOW.key) {
                            // rowsAdapter.size() is the index this featured row will take. For
                            // example, after a headline row and two genre rows it is 3.
                            val featuredCardPresenter = FeaturedCardPresenter(categoryName, rowsAdapter.size(), false)
                            categoryPresenters.add(featuredCardPresenter)
                            val listRowAdapter = ArrayObjectAdapter(featuredCardPresenter)
                            // Only the first content is shown, so a featured component with an
                            // empty contents list throws here.
                            listRowAdapter.add(FeaturedItem(detail.contents[0]))
                            rowsAdapter.add(ListRow(HeaderItem(""), listRowAdapter))
                        }
                    }
                    // The adapter is assigned only on success. On error the rows stay empty and
                    // only the loading state ends.
                    adapter = rowsAdapter
                }
                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    listener?.onLoaded()
                }
            })
        }
    }

    /**
     * A HORIZONTAL layout and any unrecognised layout both get HorizontalPresenter. Only PORTRAIT
     * gets VerticalPresenter.
     */
    fun getLayoutPresenter(layoutType: String): Presenter {
        return if (layoutType == LayoutType.HORIZONTAL.key) {
            HorizontalPresenter(false)
        } else if (layoutType == LayoutType.PORTRAIT.key) {
            VerticalPresenter(4)
        } else {
            HorizontalPresenter(false)
        }
    }

    override fun refresh() {
        super.refresh()
        // After the base refresh, the rows are cleared and the request is sent again.
        getCategoryDetail()
    }

    override fun pausePlayer() {
        for (pres in categoryPresenters) {
            pres.pausePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Every featured presenter gets removePlayer when the fragment is destroyed.
        for (pres in categoryPresenters) {
            pres.removePlayer()
        }
    }
}
