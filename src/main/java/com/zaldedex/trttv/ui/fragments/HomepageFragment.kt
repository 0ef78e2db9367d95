/*
 * Builds the TV home screen as a stack of leanback list rows from the cached or freshly fetched
 * homepage response, and sends clicks to the player, show detail or live channel screens.
 * setMainAdapter turns App.homepageResponse and the cached live and education channel lists into
 * rows of rowsAdapter. For each row it also appends a matching HomepageRow to homepageRows, so
 * listeners can look up analytics data by the row's adapter index. getHomeresponse clears the rows
 * and the presenters that hold players, fetches the response, rebuilds through setMainAdapter and
 * then restores the previous selection. onResume starts that reload whenever App.willRefreshHome
 * is set, and pausePlayer and removePlayer forward to each presenter kept in homePresenters.
 */
package com.zaldedex.trttv.ui.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.RowPresenter

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BasePresenter
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.enums.ComponentsType
import com.zaldedex.trttv.enums.ContentType
import com.zaldedex.trttv.enums.EventCategory
import com.zaldedex.trttv.enums.LayoutType
import com.zaldedex.trttv.enums.TabPath
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.FeaturedItem
import com.zaldedex.trttv.network.models.HomepageResponse
import com.zaldedex.trttv.network.models.HomepageRow
import com.zaldedex.trttv.network.models.HomepageRows
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.ui.cardView.ChannelCardView
import com.zaldedex.trttv.ui.cardView.HorizontalCardView
import com.zaldedex.trttv.ui.cardView.VerticalCardView
import com.zaldedex.trttv.ui.presenters.FeaturedCardPresenter
import com.zaldedex.trttv.ui.presenters.HeaderCardPresenter
import com.zaldedex.trttv.ui.presenters.HorizontalPresenter
import com.zaldedex.trttv.ui.presenters.LiveStreamChannelsPresenter
import com.zaldedex.trttv.ui.presenters.LivestreamHeaderCardPresenter
import com.zaldedex.trttv.ui.presenters.RowItemPresenter
import com.zaldedex.trttv.ui.presenters.VerticalPresenter
import com.zaldedex.trttv.utils.FAUtils
import com.zaldedex.trttv.utils.GAUtils
import com.zaldedex.trttv.utils.NavigationUtil

import okhttp3.ResponseBody

class HomepageFragment : BaseRowsSupportFragment() {
    /**
     * Guards the one-time setup in onCreateView, so a recreated view reuses the existing listeners
     * and rows instead of building them again.
     */
    private var isLoaded = false
    private var horizontalAdapter: ArrayObjectAdapter? = null
    private var verticalAdapter: ArrayObjectAdapter? = null
    /**
     * Shared presenter for every row in rowsAdapter; its row-selection callback is set once in
     * onCreateView.
     */
    private val listRowPresenter = RowItemPresenter(activity, 0, false, false);
    /**
     * Holds only the headline and featured-show presenters, the ones told to pause or remove their
     * players; it is emptied before each reload.
     */
    private var homePresenters:MutableList<BasePresenter> = mutableListOf()
    /**
     * Parallel to rowsAdapter: entry n describes row n, and listeners fetch it with the row's
     * adapter index, so both lists must receive rows in the same order.
     */
    private var homepageRows = HomepageRows()
   /**
    * Set through setIsFromLogin; when true, the next successful reload can shift the restored row
    * selection down by one.
    */
   private var isFromLogin = false
   lateinit private var rowsAdapter: ArrayObjectAdapter
   /**
    * Row and item selected before a reload, used to put the focus back once the rows are rebuilt.
    */
   private var lastRowPosition = 0
   /**
    * Updated by the item-selected listener; ArrayObjectAdapter.indexOf gives -1 when the item is
    * not in that row.
    */
   private var lastItemPosition = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (!isLoaded) {
            isLoaded = true
            // The screen view is logged with the previous App.lastTab as its source before lastTab
            // is overwritten with the home key, so this order matters.
            FAUtils.event(
                "screen_view",
                "path", TabPath.HOME.key,
                "source_path", App.lastTab
            )
            App.lastTab = TabPath.HOME.key
            listRowPresenter.enableChildRoundedCorners(false)
            listRowPresenter.setKeepChildForeground(false)
            // When a row gains focus, its adapter index picks the matching HomepageRow, which is
            // sent as a row impression for the home tab.
            listRowPresenter.setOnCustomListRowListener(object :RowItemPresenter.CustomListRowListener{
                override fun onRowViewSelected(selected: Boolean, holder: RowPresenter.ViewHolder) {
                    if (selected){
                        val row = holder.row
                        row?.let {
                            val position =
                                rowsAdapter.indexOf(row)
                            GAUtils.eventEnhanceEcommerce(
                                activity as Context?,
                                TabPath.HOME.key, homepageRows.get(
                                    position
                                ), position
                            )
                        }
                    }
                }
            })
            // Created before any rows are built; with a cached response the rows are built at
            // once, otherwise they appear after the network call returns.
            rowsAdapter = ArrayObjectAdapter(listRowPresenter )
            if (App.homepageResponse != null) {
                setMainAdapter()
            } else {
                getHomeresponse()
            }

            // remember the position of the selected item within its row
            setOnItemViewSelectedListener(OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
                if (row!=null && (row as ListRow).adapter!=null){
                    val adapter = row.adapter as ArrayObjectAdapter
                    lastItemPosition = adapter.indexOf(item)
                }
            })

            // Routes clicks by item type and card view; the row's index in rowsAdapter selects the
            // HomepageRow whose lists are sent with each click event.
            setOnItemViewClickedListener(OnItemViewClickedListener { holder, item, rowViewHolder, row ->
                if (row != null) {
                    val position =
                        rowsAdapter.indexOf(row)
                    when (item) {

                        is Content -> {
                            // A click without a view holder or view does nothing.
                            holder?.view?.let { view ->
                                when (view) {
                                    is HorizontalCardView -> {
                                        // Cards flagged as latest open the player directly with
                                        // the episode path; other horizontal cards open the show
                                        // detail screen.
                                        when (view.isLatest) {
                                            true -> {
                                                GAUtils.eventEnhanceEcommerce(
                                                    ContentType.VIDEO, EventCategory.CLICK, TabPath.HOME.key,
                                                    row.headerItem.name, position, item, homepageRows.get(
                                                        position
                                                    ).latest
                                                )
                                                NavigationUtil.goActivityWExtraForResult(
                                                    requireActivity() as Activity,
                                                    VideoPlayerActivity::class.java,
                                                    item.show,
                                                    "path",
                                                    item.video?.path,
                                                    "source_path",
                                                    TabPath.HOME.key
                                                )
                                            }
                                            false -> {
                                                GAUtils.eventEnhanceEcommerce(
                                                    ContentType.SHOW, EventCategory.CLICK, TabPath.HOME.key,
                                                    row.headerItem.name, position, item, homepageRows.get(position).genre?.contents
                                                )
                                                (requireActivity() as MainActivity).showDeatil(
                                                    item.show?.showKey, TabPath.HOME.key,
                                                    row.headerItem.name, position, homepageRows.get(position).genre?.contents
                                                )
                                            }
                                        }

                                    }

                                    is VerticalCardView -> {
                                        GAUtils.eventEnhanceEcommerce(
                                            ContentType.SHOW, EventCategory.CLICK, TabPath.HOME.key,
                                            row.headerItem.name, position, item, homepageRows.get(position).genre?.contents
                                        )
                                        (requireContext() as MainActivity).showDeatil(
                                            item.show?.showKey, TabPath.HOME.key,
                                            row.headerItem.name, position, homepageRows.get(position).genre?.contents
                                        )
                                    }
                                }
                            }
                        }
                        is Channel -> {
                            // The card's isEduChannel flag chooses between the education and
                            // livestream channel lists for the event, and is passed to
                            // LiveActivity along with the channel.
                            holder?.view?.let { view ->
                                GAUtils.eventEnhanceEcommerce(
                                    EventCategory.CLICK, TabPath.HOME.key, row.headerItem.name, position, item,
                                    if ((view as ChannelCardView).isEduChannel) homepageRows.get(
                                        position
                                    ).eduChannels else homepageRows.get(
                                        position
                                    ).livestreamChannels

                                )

                                NavigationUtil.goActivityWExtra(requireActivity() as Context, LiveActivity::class.java,
                                    "channel", item, "isEduChannel", view.isEduChannel , "source_path", TabPath.HOME.key)
                            }
                        }
                    }
                }
            })
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds rows in a fixed order: headline, latest episodes, live channels, education channels,
     * then homepage components in response order. It never clears rowsAdapter, so it expects an
     * empty adapter: either the new one from onCreateView or the one cleared by getHomeresponse.
     */
    fun setMainAdapter() {
        val data = App.homepageResponse
        homepageRows.clear()
        data?.headline?.let { headline ->
            if (data != null) {
                //HEADLINE

                val headpresenter = if (data.headline.type == "livestream_custom"){
                    if (App.user == null) {
                        homepageRows.add(HomepageRow().setHeadlineItem(data.headline,null,data.latest))
                        LivestreamHeaderCardPresenter(true, data.latest)
                    } else {
                        if (data.watching != null && data.watching.isNotEmpty()) {
                            homepageRows.add(HomepageRow().setHeadlineItem(data.headline,data.watching,null))
                            LivestreamHeaderCardPresenter(false, data.watching)
                        } else {
                            homepageRows.add(HomepageRow().setHeadlineItem(data.headline,null,data.latest))
                            LivestreamHeaderCardPresenter(true, data.latest)
                        }
                    }
                } else {
                    if (App.user == null) {
                        homepageRows.add(HomepageRow().setHeadlineItem(data.headline,null,data.latest))
                        HeaderCardPresenter(true, data.latest)
                    } else {
                        if (data.watching != null && data.watching.isNotEmpty()) {
                            homepageRows.add(HomepageRow().setHeadlineItem(data.headline,data.watching,null))
                            HeaderCardPresenter(false, data.watching)
                        } else {
                            homepageRows.add(HomepageRow().setHeadlineItem(data.headline,null,data.latest))
                            HeaderCardPresenter(true, data.latest)
                        }
                    }
                }

                homePresenters.add(headpresenter)
                val headlineAdapter = ArrayObjectAdapter(headpresenter)
                headlineAdapter.add(headline)
                // The headline row has an empty header title and, when present, is always row 0.
                rowsAdapter.add(ListRow(HeaderItem(""), headlineAdapter))
            }
        }

        //LATEST / CONTINUE WATCHING
        if (App.user != null && data?.watching != null && data.watching.isNotEmpty() && data?.latest != null && data.latest.isNotEmpty()) {
            horizontalAdapter =
                ArrayObjectAdapter(HorizontalPresenter(true)).apply { addAll(0, data?.latest) }
            rowsAdapter!!.add(
                ListRow(
                    HeaderItem(0, activity?.getString(R.string.last_episodes)),
                    horizontalAdapter
                )
            )
            homepageRows.add(HomepageRow().setLatestItem(data?.latest!!))
        }

        //CHANNELS
       App.livestreamChannels?.let {
           if ( it.isNotEmpty()) {
               val presenter = LiveStreamChannelsPresenter(false)
               val channelsAdapter = ArrayObjectAdapter(presenter)
               channelsAdapter.addAll(0, App.livestreamChannels)
               rowsAdapter!!.add(ListRow(HeaderItem(activity?.getString(R.string.live)), channelsAdapter))
               homepageRows.add(HomepageRow().setLiveChannelsItem( App.livestreamChannels!!, homepageRows.size))
           }
       }

        App.eduChannels?.let {
            if (it.isNotEmpty()) {
                val presenter = LiveStreamChannelsPresenter(true)
                val channelsAdapter = ArrayObjectAdapter(presenter)
                channelsAdapter.addAll(0, App.eduChannels)
                rowsAdapter!!.add(ListRow(HeaderItem(activity?.getString(R.string.distance_learning)), channelsAdapter))
                homepageRows.add(HomepageRow().setEduChannelsItem( App.eduChannels!!, homepageRows.size))
            }
        }

        //COMPONENTS
        if (data?.homepageComponents != null && data.homepageComponents.isNotEmpty()) {
           // Count of rows built before the components; every component row gets this same value
           // rather than its own index.
           val size = homepageRows.size
            for (component in data.homepageComponents) {
                if (component.type == ComponentsType.GENRE.key) {
                    // An empty layout type falls back to horizontal; genre components with any
                    // other layout type, and components of other types, add no row.
                    if (component.layoutType == "" || component.layoutType == LayoutType.HORIZONTAL.key) {
                        horizontalAdapter =
                            ArrayObjectAdapter(HorizontalPresenter(false)).apply {
                                addAll(0, component.contents)
                            }
                        rowsAdapter!!.add(
                            ListRow(
                                HeaderItem(0, component.title),
                                horizontalAdapter
                            )
                        )
                        homepageRows.add(HomepageRow().setGenreItem( component, component.orderNo, size))
                    } else if (component.layoutType == LayoutType.PORTRAIT.key) {
                        verticalAdapter = ArrayObjectAdapter(VerticalPresenter(4)).apply {
                            addAll(
                                0,
                                component.contents
                            )
                        }
                        rowsAdapter!!.add(
                            ListRow(
                                HeaderItem(0, component.title),
                                verticalAdapter
                            )
                        )
                        homepageRows.add(HomepageRow().setGenreItem( component, component.orderNo, size))
                    }

                } else if (component.type == ComponentsType.FEATURED_SHOW.key) {
                    //FEATURED SHOW
                    val featuredPresenter = FeaturedCardPresenter(TabPath.HOME.key, rowsAdapter.size(), false)
                    // The featured presenter gets rowsAdapter.size() before the add, which is the
                    // index this row takes; it is kept in homePresenters so its player can be
                    // paused and removed.
                    homePresenters.add(featuredPresenter)
                    val featuredAdapter = ArrayObjectAdapter(featuredPresenter)
                    // Only the first content item is shown, so a featured component needs at least
                    // one item.
                    featuredAdapter.add(FeaturedItem(component.contents[0]))
                    rowsAdapter.add(ListRow(HeaderItem(""), featuredAdapter))
                    homepageRows.add(HomepageRow().setFeaturedItem( component,component.orderNo, size))
                }
            }
        }
        // The adapter is assigned only after every row has been added.
        adapter = rowsAdapter
    }

    /**
     * Saves the selected row before the rows are cleared, releases the old presenters' players and
     * shows the loading state, then requests the homepage with the current user's token and
     * profile, which are null for a guest.
     */
    private fun getHomeresponse() {

        lastRowPosition = selectedPosition
        rowsAdapter.clear()
        // Old presenters are dropped here because setMainAdapter creates new ones for the rebuilt
        // rows.
        homePresenters.forEach { presenter ->
            presenter.removePlayer()
        }
        homePresenters.clear()
        listener?.onLoading()

        ApiUtils.requests.getHomePage(App.user?.token, App.user?.activeProfile?.profileId)
            .enqueue(object : RetryableCallback<HomepageResponse?>(
                activity!!,
                true
            ) {
                override fun onSuccess(data: HomepageResponse?) {
                    // Stored in App so that a later onCreateView can build rows from it without a
                    // new request.
                    App.homepageResponse = data
                    setMainAdapter()

                    listener?.onLoaded()
                    if (App.user != null) {
                        // When a login brings non-empty watching and latest lists, a latest
                        // episodes row is inserted above the old position, so the saved row moves
                        // down by one; for example, saved row 2 becomes row 3.
                        if (selectedPosition != 0) {
                            if (data?.watching != null && data.watching.isNotEmpty()) {
                                val latest = data?.latest
                                if (latest != null && latest.isNotEmpty()) {
                                    if (isFromLogin) {
                                        setSelectedPosition(
                                            lastRowPosition + 1,
                                            true,
                                            ListRowPresenter.SelectItemViewHolderTask(lastItemPosition)
                                        )
                                        isFromLogin = false
                                        App.willRefreshHome = false
                                        return
                                    }
                                }
                            }

                        }
                        // Other logged-in cases restore the saved row and item; guests go back to
                        // the first row.
                        setSelectedPosition(
                            lastRowPosition,
                            true,
                            ListRowPresenter.SelectItemViewHolderTask(lastItemPosition)
                        )
                    } else setSelectedPosition(0)
                    // Clearing the flag after a successful load keeps onResume from reloading
                    // again.
                    App.willRefreshHome = false
                }

                // Failure only ends the loading state; App.willRefreshHome keeps its value, so if
                // it was set the next onResume tries again.
                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    listener?.onLoaded()
                }
            })

    }

    fun setIsFromLogin(isFromLogin: Boolean) {
        this.isFromLogin = isFromLogin
    }

    /**
     * Reloads from the network even when a cached response exists.
     */
    override fun refresh() {
        super.refresh()
        getHomeresponse();
    }

    override fun pausePlayer() {
        // Forwards to each headline and featured presenter so that any playing preview stops.
        super.pausePlayer()
        homePresenters.forEach { presenter ->
            presenter.pausePlayer()
        }
    }

    override fun removePlayer() {
        super.removePlayer()
        homePresenters.forEach { presenter ->
            presenter.removePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this)
        if (App.willRefreshHome) {
            refresh()
        }
    }
}
