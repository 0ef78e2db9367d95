/*
 * Shows education content for one category as a single leanback row. onCreate trims the category
 * path and starts a chain of three year requests: 2021, then 2020, then 2019. Each request is
 * started from the previous callback, so responses collect in responseArr in that order. When the
 * 2019 request finishes, loading ends and, if anything arrived, loadViews attaches one row whose
 * single item is the whole list. refresh clears the collected responses and rows and runs the
 * chain again.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.enums.EducationYear
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.EduDetailResponse
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.presenters.EduDetailCardPresenter
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import com.zaldedex.trttv.utils.Constants

import okhttp3.ResponseBody

class EducationDetailFragment : BaseRowsSupportFragment() {
	private var categoryPath: String? = null
	private lateinit var rowsAdapter: ArrayObjectAdapter
	private lateinit var presenter: RowItemPresenter
	/**
	 * Shared accumulator for the year chain; only refresh clears it.
	 */
	var responseArr: ArrayList<EduDetailResponse> = ArrayList()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		App.isPlayingTrailer = false

		categoryPath = this.arguments?.getString("categoryPath")
		// Drops any query part, e.g. "foo/bar?x=1" becomes "foo/bar".
		if (categoryPath?.contains("?") == true) {
			categoryPath = categoryPath?.split("\\?".toRegex())?.toTypedArray()?.get(0)
		}

		presenter = RowItemPresenter(activity, 0, false, false)
		// The selection callback is empty, so selecting the row triggers nothing extra here.
		presenter.setOnCustomListRowListener(object : RowItemPresenter.CustomListRowListener {
			override fun onRowViewSelected(selected: Boolean, holder: RowPresenter.ViewHolder) {

			}
		})
		presenter.enableChildRoundedCorners(true)
		presenter.setKeepChildForeground(false)

		rowsAdapter = ArrayObjectAdapter(presenter)

		// rowsAdapter is new and empty at this point, so the chain starts on every onCreate.
		if (rowsAdapter.size() == 0) {
			getDetail()
		}


		selectedPosition = 0
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		view?.setBackgroundColor(resources.getColor(R.color.category_bg))
	}


	private fun getDetail() {
		listener?.onLoading()
		ApiUtils.getRequests().getEduDetailToYear(categoryPath, EducationYear.YEAR_2021.key, Constants.REQUEST_LIMIT)
			.enqueue(object :
				RetryableCallback<EduDetailResponse>(activity!!, true) {
				// An error on the 2021 request ends the chain here: no later year is fetched and
				// loadViews is not called.
				override fun onError(code: Int?, errorStr: ResponseBody?) {

				}

				override fun onSuccess(response: EduDetailResponse) {
					response?.let { responseArr.add(it) }
					getEduDetailFor2020()
				}

			})
	}

	private fun getEduDetailFor2020() {
		// If the fragment has no activity, the chain stops here without reaching onLoaded.
		val context = activity ?: return
		ApiUtils.getRequests().getEduDetailToYear(categoryPath, EducationYear.YEAR_2020.key, Constants.REQUEST_LIMIT)
			.enqueue(object :
				RetryableCallback<EduDetailResponse>(context, false) {
				// A 2020 failure still moves on to 2019, so 2021 results can be shown without
				// 2020.
				override fun onError(code: Int?, errorStr: ResponseBody?) {
					getEduDetailFor2019()
				}

				override fun onSuccess(response: EduDetailResponse) {

					response?.let { responseArr.add(it) }
					getEduDetailFor2019()
				}

			})
	}

	private fun getEduDetailFor2019() {
		val context = activity ?: return
		ApiUtils.getRequests().getEduDetailToYear(categoryPath, EducationYear.YEAR_2019.key, Constants.REQUEST_LIMIT)
			.enqueue(object :
				RetryableCallback<EduDetailResponse>(context, false) {
				// The last step ends loading whether or not this request failed, then shows
				// whatever the earlier years collected.
				override fun onError(code: Int?, errorStr: ResponseBody?) {
					listener?.onLoaded()
					if (responseArr.isNotEmpty()) {
						loadViews(responseArr)
					}
				}

				override fun onSuccess(response: EduDetailResponse) {
					// Loading ends when the last request in the chain completes.
					listener?.onLoaded()
					response?.let { responseArr.add(it) }

					if (responseArr.isNotEmpty()) {
						loadViews(responseArr)
					}
				}

			})
	}


	override fun refresh() {
		super.refresh()
		// Both are cleared before restarting; otherwise new responses would append to the old list
		// and loadViews would add a second row.
		responseArr.clear()
		rowsAdapter.clear()
		getDetail()
	}


	fun loadViews(responseArray: ArrayList<EduDetailResponse>) {
		val headerRowAdapter = ArrayObjectAdapter(EduDetailCardPresenter())
		// The entire response list goes in as one item, so EduDetailCardPresenter receives all
		// collected years at once.
		headerRowAdapter.add(responseArray)
		rowsAdapter.add(ListRow(HeaderItem(0, ""), headerRowAdapter))
		adapter = rowsAdapter
	}

	/**
	 * Registers this fragment as MainActivity's current fragment on each resume; the cast requires
	 * the host activity to be MainActivity.
	 */
	override fun onResume() {
		super.onResume()
		(activity as MainActivity).setCurrentFragment(this)
	}

}
