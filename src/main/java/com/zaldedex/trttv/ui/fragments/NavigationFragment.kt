/*
 * Builds a two-pane navigation panel: a category list and a sub list, both as tall as the screen,
 * with only one shown at a time. When the view is created, it fetches the menu over the network.
 * On success, it adds five local categories to the server's categories and builds channel and
 * genre adapters for the sub list. Category actions swap the sub list in, and back or title
 * actions swap the category list back. Focus that reaches the root goes to whichever list is
 * visible, and showUsers reuses the same sub list for profiles.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zaldedex.trttv.App
import com.zaldedex.trttv.databinding.FragmentNavigationBinding
import com.zaldedex.trttv.enums.CategoryType
import com.zaldedex.trttv.enums.ChannelSlug
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Category
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.MenuResponse
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.adapters.CategoriesListAdapter
import com.zaldedex.trttv.ui.adapters.ChannelsListAdapter
import com.zaldedex.trttv.ui.adapters.GenreListAdapter
import com.zaldedex.trttv.ui.adapters.UsersListAdapter
import com.zaldedex.trttv.utils.SupportUtil
import okhttp3.ResponseBody

class NavigationFragment : Fragment() {
    /**
     * Assigned in onCreateView; onStart, the focus listener and every click callback read it, so
     * none of them may run before the view exists.
     */
    lateinit var binding: FragmentNavigationBinding
    /**
     * Stays null until the menu request succeeds, and stays null if the response has no
     * categories; onUpPressed reads it to find the last row.
     */
    var categoriesListAdapter: CategoriesListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentNavigationBinding.inflate(layoutInflater)

        // Element 1 of getScreenSize is used as the height of both lists; activity!! throws if the
        // fragment is not attached.
        val screenHeight = SupportUtil.getScreenSize(activity!!)[1]
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        binding.categories.layoutParams = params
        binding.subList.layoutParams = params
        // The sub list starts hidden, so the category list is the first to receive forwarded
        // focus.
        binding.subList.visibility = View.GONE
        // Focus landing on the container is passed on to the visible list, which keeps key
        // navigation inside a list.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val nextFocus = if (binding.subList.visibility == View.VISIBLE) {
                    binding.subList
                } else {
                    binding.categories
                }
                nextFocus.requestFocus()
            }
        }
        // The request is asynchronous, so the lists stay empty until onSuccess runs.
        getMenuItems()
        return binding.root
    }

    private fun getMenuItems() {
        ApiUtils.getRequests().getMenu().enqueue(object : RetryableCallback<MenuResponse>(activity!!, false) {
            override fun onSuccess(response: MenuResponse) {
                // If the response, menu or categories is null, menu is null, every add below is
                // skipped, and no category adapter is made.
                val menu = response?.menu?.categories?.toMutableList()
                // The five local entries are added after the server's categories, in the order
                // written here.
                menu?.add(Category(CategoryType.CATEGORY_LIVE.key, null, CategoryType.CATEGORY_LIVE.key, ""))
                menu?.add(Category(CategoryType.CATEGORY_EDUCATION.key, null, CategoryType.CATEGORY_EDUCATION.key, ""))
                menu?.add(Category(CategoryType.CATEGORY_EPG.key, null, CategoryType.CATEGORY_EPG.key, ""))
                menu?.add(Category(CategoryType.CATEGORY_GENRES.key, null, CategoryType.CATEGORY_GENRES.key, ""))
                menu?.add(Category(CategoryType.CATEGORY_CHANNELS.key, null, CategoryType.CATEGORY_CHANNELS.key, ""))
                val channels = App.livestreamChannels
                val channelsList = ArrayList<Channel>()
                // A null channel list from App leaves channelsList empty, and the channel sub list
                // then shows no rows.
                channels?.forEach {
                    // Only these five slugs pass; their order follows App.livestreamChannels, not
                    // this condition.
                    if (it.slug == ChannelSlug.TRT_1.key ||
                        it.slug == ChannelSlug.TRT_2.key ||
                        it.slug == ChannelSlug.TRT_COCUK.key ||
                        it.slug == ChannelSlug.TRT_BELGESEL.key ||
                        it.slug == ChannelSlug.TRT_MUZIK.key)
                        channelsList.add(it)
                }
                val channelsListAdapter = ChannelsListAdapter(channelsList)
                channelsListAdapter.setOnClikedListener(object : ChannelsListAdapter.ItemClickListener {
                    override fun titleClicked() {
                        with(binding) {
                            // The category list is made visible before its requestFocus call,
                            // because a GONE view cannot take focus.
                            categories.visibility = View.VISIBLE
                            categories.requestFocus()
                            subList.visibility = View.GONE
                        }
                    }
                })

                val genres = response?.menu?.genres
                // If genres is null, no genre adapter exists, and showGenreMenu then sets the sub
                // list's adapter to null.
                val genreListAdapter = genres?.let { GenreListAdapter(it) }
                genreListAdapter?.setOnClikedListener(object : GenreListAdapter.ItemClickListener {
                    override fun backClicked() {
                        with(binding) {
                            categories.visibility = View.VISIBLE
                            categories.requestFocus()
                            subList.visibility = View.GONE
                        }
                    }
                })
                // Stored in the field rather than a local so that onUpPressed can read its item
                // count.
                categoriesListAdapter = menu?.let { CategoriesListAdapter(it) }
                categoriesListAdapter?.setOnClikedListener(object : CategoriesListAdapter.ItemClickListener {
                    override fun showGenreMenu() {
                        with(binding) {
                            // The sub list's adapter is replaced on each call, because the same
                            // view serves genres, channels and profiles.
                            subList.adapter = genreListAdapter
                            subList.visibility = View.VISIBLE
                            subList.requestFocus()
                            categories.visibility = View.GONE
                        }
                    }

                    override fun showChannelMenu() {
                        with(binding) {
                            subList.adapter = channelsListAdapter
                            subList.visibility = View.VISIBLE
                            subList.requestFocus()
                            categories.visibility = View.GONE
                        }
                    }

                    override fun onDownPressed() {
                        // Jumps to the first row; onUpPressed does the opposite, so with 12 items
                        // it scrolls to position 11.
                        binding.categories.scrollToPosition(0)
                    }

                    override fun onUpPressed() {
                        val lastPosition = categoriesListAdapter?.getItemCount()
                        if (lastPosition != null) {
                            binding.categories.scrollToPosition(lastPosition-1)
                        }
                    }
                })
                binding.categories.adapter = categoriesListAdapter
            }

            // Errors are ignored, and the panel keeps empty lists.
            override fun onError(code: Int?, errorBody: ResponseBody?) {
            }
        })
    }

    // The sub list shows the account's profiles; leaving it brings the category list back.
    fun showUsers() {
        // Throws if App.user or its inner user is null when this runs.
        val usersListAdapter = UsersListAdapter(App.user!!.user!!.profiles)
        usersListAdapter.setOnSelectedListener(object : UsersListAdapter.UsersListAdapterListener {
            // Restores the category list first, then casts the host to MainActivity to move focus
            // there; the cast throws under any other activity.
            override fun selected() { focusedRight(); (activity as MainActivity).focusMain() }
            override fun profileChanged() {}
            // Back and left act like right: each one hides profiles and shows categories.
            override fun focusedBack() = focusedRight()
            override fun focusedLeft() = focusedRight()
            override fun focusedRight() {
                binding.categories.visibility = View.VISIBLE
                binding.subList.visibility = View.GONE
            }
            override fun focusedUp() {}
        })
        with(binding) {
            subList.adapter = usersListAdapter
            // The active profile's row takes the focus; the grid gives it to its selected row.
            usersListAdapter.setFocusUserList()
            // If the active profile is not in the list, indexOf gives -1.
            subList.selectedPosition = usersListAdapter.usersList.indexOf(App.user!!.activeProfile)
            subList.visibility = View.VISIBLE
            subList.requestFocus()
            categories.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Root focus is forwarded by the listener set in onCreateView to whichever list is
        // visible.
        binding.root.requestFocus()
    }

}
