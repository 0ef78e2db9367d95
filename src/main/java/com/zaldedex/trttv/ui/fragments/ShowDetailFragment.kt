/*
 * Shows a leanback rows screen for one show. It reads the show path and analytics context from the
 * fragment arguments, logs a screen view, then fetches the show detail and builds up to three
 * rows. A header row always holds the whole response, a crew row is added when directors or cast
 * exist, and a related row is added when related shows exist. Each header presenter is kept in
 * detailPresenters so pausePlayer and onDestroy can reach its player. refresh clears the rows and
 * fetches again.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.enums.ContentType
import com.zaldedex.trttv.enums.EventCategory
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.ShowResponse
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.cardView.VerticalCardView
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import com.zaldedex.trttv.ui.presenters.ShowHeaderCardPresenter
import com.zaldedex.trttv.ui.presenters.ShowInfoCardPresenter
import com.zaldedex.trttv.ui.presenters.VerticalPresenter
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.GAUtils
import okhttp3.ResponseBody

class ShowDetailFragment : BaseRowsSupportFragment() {


    private var showPath: String? = null

    /**
     * Grows by one header presenter on every successful fetch, refreshes included, so every
     * presenter created so far is paused or released.
     */
    var detailPresenters: MutableList<BasePresenter> = ArrayList()

    private lateinit var presenter: RowItemPresenter

    private lateinit var rowsAdapter: ArrayObjectAdapter


    private var sourcePath: String? = null
    private var listTitle: String? = null
    /**
     * Null when there are no arguments; otherwise 0 unless the caller supplied a position.
     */
    private var verticalPosition: Int? = null
    private var listContent: List<Content>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        println("ShowDetail İçerisine Girildi!")


        showPath = arguments?.getString("path")
        sourcePath = arguments?.getString("source_path")
        listTitle = arguments?.getString("item_list")
        verticalPosition = arguments?.getInt("vertical_position",0)
        listContent = Gson().fromJson(arguments?.getString("listOfContent"), object :
            TypeToken<List<Content>>() {}.type)

        FAUtils.event("screen_view", "path", showPath, "source_path", sourcePath)

        App.isPlayingTrailer = false

        view?.setBackgroundColor(resources.getColor(R.color.detailfragmentbg))

        presenter = RowItemPresenter(
            this.activity,
            0,
            false,
            false
        )
        presenter.enableChildRoundedCorners(false)
        presenter.setKeepChildForeground(false)



        // rowPosition is the row's index in rowsAdapter: with a crew row, related shows sit at
        // index 2, without one at 1. That index, the row title and this show's path are handed on
        // as the next detail screen's analytics context.
        onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            if (row != null){
                var rowPosition = rowsAdapter.indexOf(row)

                // Only cards drawn as VerticalCardView open a new detail, so clicks on the header
                // and crew cards do nothing here.
                if( item is Content &&  itemViewHolder != null && (itemViewHolder.view is VerticalCardView)) {
                    (requireContext() as MainActivity).showDeatil(item.show?.showKey, showPath, row.headerItem.name, rowPosition, null)
                }
            }
        }

        // A freshly built adapter is empty, so this check always passes and the fetch runs on
        // every onActivityCreated.
        rowsAdapter = ArrayObjectAdapter(presenter)
        if (rowsAdapter.size() == 0) {
            getShowDetail()
        }


    }



    //  GÖSTER DETAYI ÇAĞRILDI
    private fun getShowDetail() {
        // Emptied first so a refresh rebuilds the rows instead of appending to the old ones.
        rowsAdapter.clear()
        listener?.onLoading()
        showPath?.let {
            ApiUtils.getRequests().getShowDetail(it, App.user?.token, App.user?.activeProfile?.profileId, "1000").apply {
                // activity!! throws if the fragment is no longer attached when the request is
                // started.
                this.enqueue(object : RetryableCallback<ShowResponse>(activity!!, true) {
                    override fun onSuccess(response: ShowResponse) {
                        listener?.onLoaded()
                        var content :Content = Content(0, null, response?.show, null)
                        GAUtils.eventEnhanceEcommerce(ContentType.SHOW, EventCategory.DETAIL, sourcePath, listTitle, verticalPosition, content = content, items = listContent)
                        var headerPresenter = ShowHeaderCardPresenter()
                        detailPresenters.add(headerPresenter)
                        var rowAdapter = ArrayObjectAdapter(headerPresenter)

                        // The fragment's adapter and selection are set only inside this branch,
                        // after every row has been built.
                        if (response != null) {
                            rowAdapter.add(response)

                            // The header row has an empty title; the whole response is its single
                            // item.
                            var headerItem = HeaderItem("")
                            rowsAdapter.add(ListRow(headerItem, rowAdapter))

                            var directors = response.show.directors
                            var casts = response.show.cast

                            // Either list being non-empty is enough; the show itself is the row's
                            // only item, so ShowInfoCardPresenter gets both lists from it.
                            if (!directors.isNullOrEmpty() || !casts.isNullOrEmpty()){
                                var directorsAdapter = ArrayObjectAdapter(ShowInfoCardPresenter())
                                directorsAdapter.add(0, response.show)
                                headerItem = HeaderItem("Ekip")
                                rowsAdapter.add(ListRow(headerItem, directorsAdapter))
                            }


                            if (!response.relatedShows.isNullOrEmpty()){
                                var relatedAdapter = ArrayObjectAdapter(VerticalPresenter(4))
                                var relatedShows = ArrayList<Content>()
                                for (relatedShow in response.relatedShows) {
                                    relatedShows.add(relatedShow)
                                }
                                relatedAdapter.addAll(0, relatedShows)
                                rowsAdapter.add(ListRow(HeaderItem(0L, "Öne Çıkanlar"), relatedAdapter))
                            }


                            adapter = rowsAdapter
                            // Focus returns to the header row after each load or refresh.
                            selectedPosition = 0
                        }
                    }

                    override fun onError(code: Int?, errorBody: ResponseBody?) {
                        // On failure only the loading state ends; rowsAdapter stays cleared, so no
                        // rows are shown.
                        listener?.onLoaded()
                    }
                })
            }
        }
    }

    override fun refresh() {
        super.refresh()
        getShowDetail()
    }

    override fun pausePlayer() {
        for (i in detailPresenters) {
            i.pausePlayer()
        }

    }



    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (detailPresenter in detailPresenters) {
            detailPresenter.removePlayer()
        }

    }

}
