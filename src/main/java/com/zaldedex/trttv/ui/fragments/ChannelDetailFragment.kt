/*
 * Builds a leanback rows screen for one channel. onCreate derives the event path from the "path"
 * argument, sets up the row adapter and click handling, then fetches the channel detail. On
 * success, a header row holding the whole response is added first. One row then follows for each
 * recognised component type, each with its own presenter that receives the event path. The adapter
 * is attached only after all rows are built.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter

import com.zaldedex.trttv.App
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.enums.ComponentsType
import com.zaldedex.trttv.enums.LayoutType
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.ChannelDetailResponse
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.FeaturedItem
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.cardView.HorizontalCardView
import com.zaldedex.trttv.ui.cardView.MultipleListRow
import com.zaldedex.trttv.ui.cardView.SquareCardView
import com.zaldedex.trttv.ui.cardView.VerticalCardView
import com.zaldedex.trttv.ui.presenters.ChannelHeaderCardPresenter
import com.zaldedex.trttv.ui.presenters.ChannelPageHighLightsPresenter
import com.zaldedex.trttv.ui.presenters.FeaturedCardPresenter
import com.zaldedex.trttv.ui.presenters.HorizontalPresenter
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import com.zaldedex.trttv.ui.presenters.SquareCardPresenter
import com.zaldedex.trttv.ui.presenters.VerticalPresenter

import okhttp3.ResponseBody

class ChannelDetailFragment : BaseRowsSupportFragment() {

	private lateinit var rowsAdapter: ArrayObjectAdapter
	/**
	 * Read from the "path" argument; when it is null, getChannelDetail makes no request at all.
	 */
	private var channelPath: String? = null
	private lateinit var presenter: RowItemPresenter
	private var eventSourcePath: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		channelPath = this.arguments?.getString("path")
		// Inserts a hyphen after every "trt", e.g. "trt1" becomes "kanallar/trt-1"; this value is
		// handed to every card presenter built from the response.
		eventSourcePath = "kanallar/" + channelPath?.replace("trt", "trt-")

		App.isPlayingTrailer = false
		// This one presenter backs rowsAdapter, so the corner and foreground settings below apply
		// to every row on the screen.
		presenter = RowItemPresenter(activity, 0, false, false)
		presenter.enableChildRoundedCorners(false)
		presenter.setKeepChildForeground(false)
		rowsAdapter = ArrayObjectAdapter(presenter)


		onItemViewClickedListener =
			OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
				if (row != null) {
					// Position of the clicked row in rowsAdapter; index 0 is always the channel
					// header row, so content rows start at 1.
					val rowIndex = rowsAdapter.indexOf(row)

					// Only Content items shown in vertical, horizontal or square card views open
					// the detail screen; clicks on any other card view are ignored.
					if (item is Content && itemViewHolder != null && (itemViewHolder.view is VerticalCardView || itemViewHolder.view is HorizontalCardView || itemViewHolder.view is SquareCardView)) {
						(requireContext() as MainActivity).showDeatil(
							item.show?.showKey, channelPath, row.headerItem.name, rowIndex, null
						)
					}
				}
			}
		// rowsAdapter was created just above and is empty, so the fetch runs on every onCreate.
		if (rowsAdapter.size() == 0) {
			getChannelDetail()
		}

	}


	private fun getChannelDetail() {
		// Clearing first keeps a repeated call from adding new rows after the old ones.
		rowsAdapter.clear()
		listener?.onLoading()
		channelPath?.let {
			ApiUtils.getRequests().getChannelDetail(it).enqueue(object :
				RetryableCallback<ChannelDetailResponse>(activity!!, true) {
				override fun onError(code: Int?, errorBody: ResponseBody?) {
					listener?.onLoaded()
				}

				override fun onSuccess(response: ChannelDetailResponse) {
					listener?.onLoaded()
					val channelHeaderCardPresenter =
						eventSourcePath?.let { ChannelHeaderCardPresenter(it) }
					// The header row holds the entire response as its single item, rendered by
					// ChannelHeaderCardPresenter.
					val headerRowAdapter = ArrayObjectAdapter(channelHeaderCardPresenter)
					headerRowAdapter.add(response)
					val headerItem = HeaderItem("no_title_in_header")
					rowsAdapter.add(ListRow(headerItem, headerRowAdapter))

					// Components whose type matches none of the four branches below get no row.
					if (response?.components?.isNotEmpty() == true) {
						response.components?.forEach {
							if (it.type == ComponentsType.GENRE.key) {
								val presenter =
									eventSourcePath?.let { it1 -> getLayoutPresenter(it.layoutType, it1) }

								val listRowAdapter = ArrayObjectAdapter(presenter)
								// Genre rows use the presenter matched from layoutType and list
								// every content item of the component.
								listRowAdapter.addAll(0, it.contents)
								rowsAdapter.add(ListRow(HeaderItem(0, it.title), listRowAdapter))
							} else if (it.type == ComponentsType.FEATURED_SHOW.key) {
								// rowsAdapter.size() is the index this featured row is about to
								// take; e.g. after the header and one genre row it is 2. Only the
								// first content entry is wrapped as the featured item.
								val presenter = eventSourcePath?.let { it1 ->
									FeaturedCardPresenter(it1, rowsAdapter.size(), false)
								}

								val listRowAdapter = ArrayObjectAdapter(presenter)
								listRowAdapter.add(FeaturedItem(it.contents[0] as Content))
								rowsAdapter.add(ListRow(HeaderItem(0, ""), listRowAdapter))
							} else if (it.type == ComponentsType.CHANNEL_SQUARE_LIST.key) {
								val presenter = eventSourcePath?.let { it1 ->
									SquareCardPresenter(it1)
								}
								val listRowAdapter = ArrayObjectAdapter(presenter)
								listRowAdapter.addAll(0, it.contents)
								// Square channel lists render as a MultipleListRow set to show two
								// rows of cards.
								rowsAdapter.add(
									MultipleListRow(
										HeaderItem(0, it.title),
										listRowAdapter
									).apply { numRows = 2 })
							} else if (it.type == ComponentsType.CHANNEL_GENRE_LIST.key) {
								val presenter = eventSourcePath?.let { it1 ->
									ChannelPageHighLightsPresenter(it, it1)
								}
								val listRowAdapter = ArrayObjectAdapter(presenter)
								// The whole contents list goes in as one item, so this row holds a
								// single entry for a presenter that also receives the full
								// component.
								listRowAdapter.add(it.contents)
								rowsAdapter.add(ListRow(HeaderItem(0, ""), listRowAdapter))
							}
						}
					}
					// Selection is reset to the header row at index 0 once the finished adapter is
					// attached.
					adapter = rowsAdapter
					this@ChannelDetailFragment.selectedPosition = 0
				}

			})
		}
	}


	/**
	 * Maps a layout key to a card presenter. Portrait and square both use VerticalPresenter(6),
	 * while horizontal and any unrecognised key use HorizontalPresenter(false).
	 */
	fun getLayoutPresenter(layoutType: String, eventSourcePath: String): Presenter {
		return when {
			layoutType == LayoutType.HORIZONTAL.key -> {
				HorizontalPresenter(false)
			}
			layoutType == LayoutType.PORTRAIT.key -> {
				VerticalPresenter(6)
			}
			layoutType == LayoutType.SQUARE.key -> {
				VerticalPresenter(6)
			}
			else -> {
				HorizontalPresenter(false)
			}
		}
	}

}
