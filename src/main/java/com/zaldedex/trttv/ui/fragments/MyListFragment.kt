/*
 * Shows the user's saved list as a five-column grid fetched from the API, with an edit button that
 * switches the adapter into edit mode. App.forceRefreshMyList decides the path: when set,
 * onCreateView inflates a new binding and onViewCreated sets up the grid, starts the request and
 * wires the button. When clear, the existing views are reused and only the adapter's focus is
 * restored. The flag is cleared only by a successful response, so after a failed load the next
 * creation rebuilds and requests again.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BaseFragment
import com.zaldedex.trttv.databinding.FragmentMylistBinding
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.MyListResponse
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.adapters.MyListAdapter
import com.zaldedex.trttv.utils.SupportUtil
import okhttp3.ResponseBody

class MyListFragment : BaseFragment<FragmentMylistBinding>(FragmentMylistBinding::inflate) {
    /**
     * Null until a non-empty response arrives, and it stays null after an empty result or an
     * error, so every use goes through a safe call or a null check.
     */
    var myListAdapter: MyListAdapter? = null
    /**
     * Reset to false whenever the binding is re-inflated, so a fresh grid never starts in edit
     * mode.
     */
    private var isEditMode = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a forced refresh, the current binding's root is returned without inflating again
        // here, so the earlier views and adapter are kept.
        return if (App.forceRefreshMyList) {
            binding = FragmentMylistBinding.inflate(layoutInflater)
            isEditMode = false
            binding.root
        } else {
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (App.forceRefreshMyList) {
            binding.mylistItems.gridView.setItemSpacing(0)
            binding.mylistItems.gridView.layoutManager =
                GridLayoutManager(activity, 5)
            // Left padding is row_left_margin and top and bottom are 18dp each. Right padding is
            // 30 px minus genre_item_space, so a 10 px item space gives 20 px.
            binding.mylistItems.gridView.setPadding(
                resources.getDimensionPixelSize(R.dimen.row_left_margin), SupportUtil.convertDpToPixel(
                    activity!!,
                    18
                ), 30 - resources.getDimensionPixelSize(R.dimen.genre_item_space), SupportUtil.convertDpToPixel(
                    activity!!,
                    18
                )
            )

            getMyList()

            // A focused button gets a white card with black text, and losing focus restores the
            // btn_bg card with white text.
            binding.editContainer.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        binding.editContainer.setCardBackgroundColor(resources.getColor(R.color.white))
                        binding.editText.setTextColor(resources.getColor(R.color.black))
                    } else {
                        binding.editContainer.setCardBackgroundColor(resources.getColor(R.color.btn_bg))
                        binding.editText.setTextColor(resources.getColor(R.color.white))
                    }
                }
            // Each click flips isEditMode, swaps the label between the two fixed strings and
            // passes the new mode to the adapter. Before the list loads, only the flag and label
            // change.
            binding.editContainer.setOnClickListener {
                if (isEditMode) {
                    isEditMode = false
                    binding.editText.text = "Düzenle"
                } else {
                    isEditMode = true
                    binding.editText.text = "Tamam"
                }
                if (myListAdapter != null) myListAdapter!!.editMode(isEditMode)
            }
            // Consume D-pad left so focus stays on the edit button
            binding.editContainer.setOnKeyListener { v, keyCode, event ->
                var consumed = false
                // Only the key-down of D-pad left is consumed. Key-up events and every other key
                // return false and follow normal handling.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        consumed = true
                    }
                }
                consumed
            }
        }else{
            // A reused view makes no new request and only asks the adapter to put focus back on
            // its item.
            myListAdapter?.setFocusItem()
        }
    }

    private fun getMyList() {
        val user = App.user
        // onLoading is signalled before the token check, and onLoaded is called only from the two
        // callbacks below.
        listener?.onLoading()
        user?.token?.let {
            // The request is keyed by the user's token and the active profile id, which may be
            // null.
            ApiUtils.requests.getMyList(it, user.activeProfile?.profileId)
                .enqueue(object :
                    RetryableCallback<MyListResponse>(activity!!, true) {
                    override fun onSuccess(response: MyListResponse) {
                        listener?.onLoaded()
                        if (response != null) {
                            if (response.isNotEmpty()) {
                                myListAdapter = MyListAdapter(response)
                                myListAdapter?.setOnDeletedListener(object : MyListAdapter.DeletedListener{
                                    // The adapter reports whether items remain after a delete. If
                                    // any remain the grid is redrawn; if none remain the button
                                    // and grid are hidden and the empty-result text is shown.
                                    override fun deleted(isExistItem: Boolean) {
                                        if (isExistItem) {
                                            myListAdapter?.notifyDataSetChanged()
                                        } else{
                                            binding.editContainer.visibility = View.INVISIBLE
                                            binding.mylistItems.visibility = View.INVISIBLE
                                            binding.notResultText.visibility = View.VISIBLE
                                        }
                                    }
                                })
                                binding.mylistItems.gridView.adapter = myListAdapter
                            } else {
                                binding.editContainer.visibility = View.INVISIBLE
                                binding.notResultText.visibility = View.VISIBLE
                                binding.mylistItems.visibility = View.INVISIBLE
                            }
                            // The flag is cleared only here, so an error leaves it set and the
                            // next onCreateView rebuilds and reloads.
                            App.forceRefreshMyList = false
                        }
                    }

                    // An error only ends the loading state; the grid and button keep whatever
                    // state they had.
                    override fun onError(code: Int?, errorBody: ResponseBody?) {
                        listener?.onLoaded()
                    }

                })
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setCurrentFragment(this@MyListFragment)
        myListAdapter?.setFocusItem()
    }
}
