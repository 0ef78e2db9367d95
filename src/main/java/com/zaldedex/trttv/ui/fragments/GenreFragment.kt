/*
 * Shows one genre page as Leanback rows: an optional featured row built from the first headline
 * item, then a grid row of the genre's shows. The genre comes from the "path" argument and is
 * fetched with the request limit from Constants, and refresh repeats the same load. Featured
 * presenters are kept in genrePresenters so the fragment can pause their players and release them
 * on reload and on destroy.
 */
package com.zaldedex.trttv.ui.fragments

import android.content.Context
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.FeaturedItem
import com.zaldedex.trttv.network.models.GenreResponse
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.presenters.FeaturedCardPresenter
import com.zaldedex.trttv.ui.presenters.GridLayoutPresenter
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import com.zaldedex.trttv.utils.Constants
import okhttp3.ResponseBody

class GenreFragment : BaseRowsSupportFragment() {
    private lateinit var presenter: RowItemPresenter
    private lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * Stays null when no "path" argument is given, and then genreInfo makes no request.
     */
    private var genrePath: String? = null

    /**
     * After a successful load it holds just the featured presenter of that load; the grid
     * presenter is not tracked.
     */
    var genrePresenters = mutableListOf<BasePresenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading is signalled before the request starts, and both callbacks end it.
        listener?.onLoading()

        // Clears the app-wide trailer flag each time this fragment is created.
        App.isPlayingTrailer = false
        genrePath = arguments?.getString("path")

        presenter = RowItemPresenter(activity as Context?, 0, false, true)
        presenter.enableChildRoundedCorners(true)
        presenter.isKeepChildForeground = false
        rowsAdapter = ArrayObjectAdapter(presenter)

        if (rowsAdapter.size() == 0) {
            genreInfo()
        }

        selectedPosition = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bgColor = resources.getColor(R.color.home_bg)
        view?.setBackgroundColor(bgColor)
    }

    private fun genreInfo() {
        // Emptied before each request so that a refresh replaces the rows instead of appending to
        // them.
        rowsAdapter.clear()

        if (genrePath != null) {
            ApiUtils.getRequests()
                .getGenreInfo(genrePath!!, Constants.REQUEST_LIMIT)
                .enqueue(
                object : RetryableCallback<GenreResponse>(activity!!, true) {
                    override fun onSuccess(response: GenreResponse) {
                        listener?.onLoaded()

                        genrePresenters.forEach { it.removePlayer() }
                        genrePresenters.clear()
                        // The second argument is the row count when the response arrives, which is
                        // the index the featured row takes when it is appended below.
                        val featuredPresenter = FeaturedCardPresenter(
                            genrePath!!, rowsAdapter.size(), true
                        )
                        // Each successful load replaces the earlier presenters, releasing their
                        // players, so pausePlayer and onDestroy reach the current one.
                        genrePresenters.add(featuredPresenter)
                        val featuredRecommendAdapter = ArrayObjectAdapter(featuredPresenter)

                        if (response != null) {
                            // Featured headline
                            if (response.headline != null && response.headline.isNotEmpty()) {
                                featuredRecommendAdapter.add(0, FeaturedItem(response.headline[0]))
                                val headerItem = HeaderItem(response.genre.value)
                                rowsAdapter.add(ListRow(headerItem, featuredRecommendAdapter))
                            }

                            // Grid items
                            val gridPresenter = GridLayoutPresenter(response.shows.count, genrePath!!)
                            // The grid row is added whenever a response is present, so it sits at
                            // index 0 when there is no featured row.
                            val gridAdapter = ArrayObjectAdapter(gridPresenter)
                            gridAdapter.add(response.shows.contents)
                            rowsAdapter.add(ListRow(HeaderItem(""), gridAdapter))

                            adapter = rowsAdapter
                        }
                    }

                    override fun onError(code: Int?, errorBody: ResponseBody?) {
                        listener?.onLoaded()
                    }
                }
            )
        }
    }

    /**
     * Reruns the full load, which clears the rows and, on success, releases the current players.
     */
    override fun refresh() {
        super.refresh()
        genreInfo()
    }

    override fun pausePlayer() {
        genrePresenters.forEach { it.pausePlayer() }
    }

    /**
     * Registers this fragment with MainActivity on each resume; the cast expects MainActivity as
     * the host.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Players are released here and when a load replaces them; pausePlayer only pauses them.
        genrePresenters.forEach { it.removePlayer() }
    }
}
