/*
 * Shows education content as Leanback rows: a banner row of channels on top and, below it, one row
 * per content component of a chosen school year. On creation it fetches the 2021, 2020 and 2019
 * data in a fixed chain. The 2021 rows are shown at once, and the other two years are kept in
 * fields. Picking a year in the banner presenter trims the rows back to the banner and shows that
 * year's stored data through loadViews.
 */
package com.zaldedex.trttv.ui.fragments

import android.content.Context
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.enums.EducationYear
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.EducationResponse
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.presenters.EducationChannelsPresenter
import com.zaldedex.trttv.ui.presenters.EducationComponentPresenter
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import okhttp3.ResponseBody

class EducationFragment : BaseRowsSupportFragment() {
    /**
     * Shared by the request callbacks, the year listener and loadViews. Index 0 holds the banner
     * row once the 2021 request succeeds with a banner.
     */
    internal lateinit var rowsAdapter: ArrayObjectAdapter
    private lateinit var presenter: RowItemPresenter

    /**
     * Each field is filled by its own request and stays null when that request fails; picking that
     * year then leaves only the banner row.
     */
    var data2019: EducationResponse? = null
    var data2020: EducationResponse? = null
    var data2021: EducationResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the app-wide season year to 2021 each time this fragment is created, matching the
        // year whose rows are shown first.
        App.eduSeasonYear = EducationYear.YEAR_2021

        presenter = RowItemPresenter(activity as Context?, 0, false, false)
        presenter.enableChildRoundedCorners(false)
        presenter.isKeepChildForeground = false

        rowsAdapter = ArrayObjectAdapter(presenter)

        if (rowsAdapter.size() == 0) {
            getEducation()
        }

        selectedPosition = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.setBackgroundColor(resources.getColor(R.color.home_bg))
    }

    private fun getEducation() {
        // Only the 2021 request starts the loading state; the last request in the chain ends it.
        listener?.onLoading()

        ApiUtils.getRequests().getEducationsToYear(EducationYear.YEAR_2021.key).enqueue(
            object : RetryableCallback<EducationResponse>(activity!!, true) {
                override fun onSuccess(response: EducationResponse) {
                    if (response?.banner != null) {
                        val eduPresenter = EducationChannelsPresenter()
                        val eduChannelsAdapter = ArrayObjectAdapter(eduPresenter)
                        eduPresenter.setEducationChannelsPresenterListener1(object: EducationChannelsPresenter.EducationChannelsPresenterListener{
                            // Registered only when the banner exists, so the banner row is at
                            // index 0 when this runs. For example, with the banner and three
                            // component rows the adapter holds 4 items, and removeItems(1, 3)
                            // leaves only the banner.
                            override fun changeYear(year: EducationYear) {
                                // Keep the banner row, drop the rows of the previous year
                                if (rowsAdapter.size() - 1 > 0) {
                                    rowsAdapter.removeItems(1, rowsAdapter.size() - 1)
                                }

                                when(year){
                                    EducationYear.YEAR_2021 -> {
                                        loadViews(data2021)
                                    }
                                    EducationYear.YEAR_2020 -> {
                                        loadViews(data2020)
                                    }
                                    EducationYear.YEAR_2019 -> {
                                        loadViews(data2019)
                                    }
                                }
                            }
                        })
                        // The whole channel list is added as a single item, so the banner row
                        // holds one item for the channels presenter to render.
                        eduChannelsAdapter.add(response.banner.eduChannels)
                        rowsAdapter.add(ListRow(HeaderItem("") , eduChannelsAdapter))
                    }
                    data2021 = response
                    loadViews(data2021)
                    // Requests run one after another: 2020 starts only after 2021 finishes, and
                    // 2019 only after 2020, so onLoaded fires when the last one finishes.
                    getEducationsFor2020()
                }

                // A failed 2021 request adds neither the banner nor any rows, but the chain still
                // moves on to 2020.
                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    getEducationsFor2020()
                }
            }
        )
    }

    private fun getEducationsFor2020() {
        // Without an attached activity no callback can be built, so the chain stops here.
        val context = activity ?: return
        ApiUtils.getRequests().getEducationsToYear(EducationYear.YEAR_2020.key).enqueue(
            object : RetryableCallback<EducationResponse>(context, false) {
                override fun onSuccess(response: EducationResponse) {
                    data2020 = response
                    getEducationsFor2019()
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    getEducationsFor2019()
                }
            }
        )
    }

    private fun getEducationsFor2019(){
        val context = activity ?: return
        ApiUtils.getRequests().getEducationsToYear(EducationYear.YEAR_2019.key).enqueue(
            object : RetryableCallback<EducationResponse>(context, false) {
                override fun onSuccess(response: EducationResponse) {
                    data2019 = response
                    // Ends the loading state begun in getEducation, whether or not this year's
                    // data arrived.
                    listener?.onLoaded()
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    listener?.onLoaded()
                }
            }
        )
    }

    fun loadViews(educationResponse: EducationResponse?) {
        // A null response adds nothing and leaves the current adapter as it is.
        if (educationResponse != null) {
            // Each component with non-empty contents becomes its own row, titled by the component.
            // For example, three components where the second has no contents yield two rows
            // appended after the banner.
            for (i in 0..educationResponse.components.size - 1) {
                var rowData = educationResponse.components[i].contents
                if (rowData != null && rowData.isNotEmpty()) {
                    var componentPresenter = ArrayObjectAdapter(EducationComponentPresenter())
                    componentPresenter.addAll(0, educationResponse.components[i].contents)
                    rowsAdapter.add(
                        ListRow(
                            HeaderItem(0L, educationResponse.components[i].title),
                            componentPresenter
                        )
                    )
                }
            }

            // Reassigned on every call, but it is the same rows adapter object each time.
            adapter = rowsAdapter
        }
    }

    /**
     * Registers this fragment with MainActivity on each resume; the cast expects MainActivity as
     * the host.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this)
    }
}
