/*
 * Builds a TV search screen where an on-screen keyboard and a delete/space pad edit a search bar,
 * and each change to the bar's text decides what the rows list shows. An empty bar shows initial
 * rows from getSearchMain, cached in initRows. A non-empty bar calls getSearchWithKey and shows a
 * shows row, an episodes row, or a no-result message. Both network callbacks drop responses that
 * no longer match the bar's current text. A one-second Handler runnable counts time per term, and
 * eventMap collects the term and its outcome, which FAUtils logs as "search" events, including
 * when the user leaves or moves on without clicking a result.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BaseFragment
import com.zaldedex.trttv.databinding.FragmentSearchBinding
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.HomepageComponent
import com.zaldedex.trttv.network.models.SearchMainResponse
import com.zaldedex.trttv.network.models.SearchResponse
import com.zaldedex.trttv.network.models.SearchResultItem
import com.zaldedex.trttv.network.models.SearchResultItems
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.adapters.DeleteSpaceItemsAdapter
import com.zaldedex.trttv.ui.adapters.KeyboardListAdapter
import com.zaldedex.trttv.ui.adapters.SearchInitListAdapter
import com.zaldedex.trttv.ui.adapters.SearchListAdapter
import com.zaldedex.trttv.utils.FAUtils
import okhttp3.ResponseBody

class SearchFragment : BaseFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate) {

    /**
     * Holds the current term's analytics fields. It is cleared for each new term and is also
     * handed to SearchListAdapter, so that adapter gets this same map.
     */
    private val eventMap = HashMap<String, Any>()

    private var keyboardListAdapter: KeyboardListAdapter? = null

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, so the
     * counter runs on the thread that created the fragment.
     */
    private val handler = Handler()
    private var runnable: Runnable? = null

    /**
     * Ticks since the latest term started; getSearchWithKey reads it to decide whether the
     * previous term counts as an abandoned search.
     */
    private var timer = 0

    /**
     * Lets a second onCreateView/onViewCreated on the same instance reuse the existing binding,
     * adapters and listeners instead of rebuilding them and refetching.
     */
    private var isLoaded: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later calls return the root inflated the first time, so the bar text, adapters and
        // keyboard setup carry over.
        return if (!isLoaded) {
            binding = FragmentSearchBinding.inflate(layoutInflater)
            binding.root
        } else {
            binding.root
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isLoaded) {
            // Counts the seconds since the current search term was entered
            runnable = object : Runnable {
                override fun run() {
                    timer++
                    handler.postDelayed(this, 1000)
                }
            }
            getSearchInfo()
            createKeyboard()
            isLoaded = true
        }
    }


    /**
     * Zeroes the count and removes any pending post of the runnable, which stops the counter until
     * it is posted again.
     */
    private fun resetTimer() {
        timer = 0
        runnable?.let { handler.removeCallbacks(it) }
    }

    private fun createKeyboard() {
        keyboardListAdapter = KeyboardListAdapter()
        keyboardListAdapter!!.setOnKeyboardClickedListener(object :
            KeyboardListAdapter.OnKeyboardClickedListener {
            override fun onKeyboardClicked(content: String) {
                // Each key appends its text, and setText fires the TextWatcher below, so every key
                // press starts a new search.
                binding.searchBar.setText(binding.searchBar.text.toString() + content)
                binding.underline.setBackgroundColor(resources.getColor(R.color.active_underline_bg))
                binding.icSearch.setImageResource(R.drawable.ic_searchbar_focus)
            }

            override fun onKeyboardFocus() {

            }

            override fun onMovedRight(view: View) {
                // hasContent is true when the rows are fully transparent, for example while
                // loading or when there are no results; then right focus stays on the keyboard
                // instead of moving into hidden rows.
                val hasContent: Boolean = binding.rowsContainer.alpha == 0f
                if (!hasContent) {
                    view.nextFocusRightId = R.id.row_container
                } else {
                    view.nextFocusRightId = R.id.keyboard
                }
            }

        })
        binding.keyboardItems.gridView.setItemSpacing(resources.getDimensionPixelSize(R.dimen.keyboard_item_space))
        binding.keyboardItems.gridView.layoutManager = GridLayoutManager(activity, 6)
        binding.keyboardItems.gridView.setPadding(
            0,
            0,
            -resources.getDimensionPixelSize(R.dimen.keyboard_item_space),
            0
        )
        binding.keyboardItems.gridView.adapter = keyboardListAdapter

        val deleteSpaceItemsAdapter = DeleteSpaceItemsAdapter()
        deleteSpaceItemsAdapter.setOnDeleteSpaceClikedListener(object :
            DeleteSpaceItemsAdapter.OnDeleteSpaceClikedListener {
            override fun onDeleteClicked() {
                // With one character or none, this delete leaves the bar empty, so the underline
                // and icon return to their unfocused look. For example, "a" has length 1, so they
                // reset and the text becomes "".
                if (binding.searchBar.text.length <= 1) {
                    binding.underline.setBackgroundColor(resources.getColor(R.color.keyboard_item_bg))
                    binding.icSearch.setImageResource(R.drawable.ic_searchbar_unfocus)
                }
                // Guards subSequence(0, length - 1), which would get an end of -1 on empty text.
                if (binding.searchBar.text.isNotEmpty()) {
                    binding.searchBar.setText(
                        binding.searchBar.text.subSequence(0, binding.searchBar.text.length - 1)
                    )
                }
            }

            override fun onSpaceClicked() {
                // A space is ignored on an empty bar, so a term cannot start with one; later
                // spaces are appended and trigger a new search.
                if (binding.searchBar.text.toString() != "") {
                    binding.searchBar.setText(binding.searchBar.text.toString() + " ")
                }
            }

            override fun onMovedRight(view: View) {
                val hasContent: Boolean = binding.rowsContainer.alpha == 0f
                if (!hasContent) {
                    view.nextFocusRightId = R.id.row_container
                } else {
                    view.nextFocusRightId = R.id.keyboard
                }
            }

        })
        binding.deleteSpaceItems.gridView.layoutManager = GridLayoutManager(activity, 2)
        binding.deleteSpaceItems.gridView.setPadding(
            0,
            0,
            -resources.getDimensionPixelSize(R.dimen.keyboard_item_space),
            0
        )
        binding.deleteSpaceItems.gridView.adapter = deleteSpaceItemsAdapter
        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                searchKey: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Empty text reuses the cached initial rows without a network call, or fetches
                // them again if no earlier fetch filled initRows.
                if (searchKey.toString() != "") {
                    getSearchWithKey(searchKey.toString())
                } else {
                    if (initRows != null) {
                        binding.rowsContainer.animate().alpha(1f).setDuration(200).start()
                        binding.rowsContainer.adapter = searchInitListAdapter
                        binding.progress.visibility = View.GONE
                        binding.notResult.visibility = View.GONE
                    } else {
                        getSearchInfo()
                    }
                }
                // Mirrors the term into contentDescription so accessibility services read the
                // current text.
                binding.searchBar.contentDescription = searchKey.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private var searchInitListAdapter: SearchInitListAdapter? = null
    private var initRows: List<HomepageComponent>? = null
    /**
     * Hides the rows and shows progress until the response arrives.
     */
    private fun getSearchInfo() {
        binding.progress.visibility = View.VISIBLE
        binding.rowsContainer.animate().alpha(0f).setDuration(150).start()
        ApiUtils.getRequests()
            .getSearchMain().enqueue(object :
                RetryableCallback<SearchMainResponse>(activity!!, false) {
                override fun onSuccess(searchMainResponse: SearchMainResponse) {
                    // If the user typed before this response arrived, showing initial rows would
                    // cover the search results, so it is dropped; initRows stays null and the next
                    // cleared bar refetches.
                    if (binding.searchBar.text.toString() != "") {
                        return
                    }
                    if (searchMainResponse.components != null) {
                        initRows = searchMainResponse.components
                        searchInitListAdapter = SearchInitListAdapter(
                            initRows!!
                        )
                        binding.rowsContainer.adapter = searchInitListAdapter
                        binding.progress.visibility = View.GONE
                        binding.rowsContainer.animate().alpha(1f).setDuration(200).start()
                    }
                }

                override fun onError(errorCode: Int?, errorBody: ResponseBody?) {
                    if (binding.searchBar.text.toString() != "") {
                        return
                    }
                    binding.progress.visibility = View.GONE
                }
            })
    }

    private fun getSearchWithKey(searchKey: String) {
        // Logs the previous term as unsuccessful when no result was clicked and it stayed long
        // enough. The first tick runs at once, so timer > 2 means about two seconds or more. For
        // example, a pause of three seconds after "a" leaves timer at 3, so typing "b" logs "a"
        // with search_success 0.
        if (timer > 2) {
            if (!App.isSearchResultClicked) {
                eventMap["search_success"] = 0
                FAUtils.event("search", eventMap)
            }
        }
        // Resets the click flag so a click on the previous term's results does not count for this
        // one.
        App.isSearchResultClicked = false
        resetTimer()
        eventMap.clear()
        eventMap["search_term"] = searchKey
        // A zero delay starts counting right away; each later tick follows 1000 ms after the one
        // before.
        runnable?.let { handler.postDelayed(it, 0) }
        binding.progress.visibility = View.VISIBLE
        binding.notResult.visibility = View.GONE
        binding.rowsContainer.animate().alpha(0f).setDuration(150).start()
        ApiUtils.getRequests().getSearchWithKey(searchKey).enqueue(object :
            RetryableCallback<SearchResponse>(activity!!, false) {
            override fun onSuccess(searchResponse: SearchResponse) {
                // Results that arrive after the bar was cleared or changed are ignored, so they do
                // not cover the initial rows or the current term's results.
                if (binding.searchBar.text.toString() == searchKey) {
                    binding.progress.visibility = View.GONE
                    binding.rowsContainer.animate().alpha(1f).setDuration(200).start()
                    // Both lists must be non-null to be read. When both are empty,
                    // search_result_success 0 is logged and the timer is stopped, so the next term
                    // or leaving the screen does not log this term again as abandoned.
                    if (searchResponse.episodes != null && searchResponse.shows != null) {
                        if (searchResponse.episodes.size == 0 && searchResponse.shows.size == 0) {// sonuç yok
                            binding.notResult.visibility = View.VISIBLE
                            binding.rowsContainer.animate().alpha(0f).setDuration(150).start()
                            eventMap["search_result_success"] = 0
                            FAUtils.event("search", eventMap)
                            resetTimer()
                        } else {
                            binding.notResult.visibility = View.GONE
                            binding.rowsContainer.animate().alpha(1f).setDuration(200).start()
                            // On a hit, search_result_success 1 stays in eventMap for the adapter,
                            // and the timer keeps running, so a slow move to another term can
                            // still log search_success 0.
                            eventMap["search_result_success"] = 1
                            val items =
                                SearchResultItems()
                            // The shows row is added before the episodes row, each only when
                            // non-empty. For example, 0 shows and 3 episodes give a single videos
                            // row.
                            if (searchResponse.shows.isNotEmpty()) {
                                val programsItem = SearchResultItem().setProgramsItem(
                                    searchResponse.shows
                                )
                                items.add(programsItem)
                            }
                            if (searchResponse.episodes.isNotEmpty()) {
                                val videosItem = SearchResultItem().setVideosItem(
                                    searchResponse.episodes
                                )
                                items.add(videosItem)
                            }
                            val searchListAdapter =
                                SearchListAdapter(items, eventMap)
                            binding.rowsContainer.adapter = searchListAdapter
                        }
                    } else {// sonuç yok
                        binding.notResult.visibility = View.VISIBLE
                        binding.rowsContainer.animate().alpha(0f).setDuration(150).start()
                    }
                }
            }

            override fun onError(errorCode: Int?, errorBody: ResponseBody?) {
                // Errors for a term that is no longer in the bar are ignored so they do not hide
                // the progress of the current request.
                if (binding.searchBar.text.toString() == searchKey) {
                    binding.progress.visibility = View.GONE
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this)
        if (keyboardListAdapter != null) {
            // Restores keyboard focus each time the screen resumes.
            keyboardListAdapter!!.setFocusItem()
        }
        // Clearing the bar fires the TextWatcher with empty text, which brings back the initial
        // rows or refetches them.
        if (binding.searchBar.text != null) {
            binding.searchBar.text = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving with a term typed and no result clicked logs it as unsuccessful. resetTimer then
        // stops the counter from posting after the view is gone.
        if (!App.isSearchResultClicked) {
            if (binding.searchBar.text.toString() != "") {
                eventMap["search_success"] = 0
                FAUtils.event("search", eventMap)
            }
        }
        resetTimer()
    }
}
