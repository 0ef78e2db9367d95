/*
 * Shows a user's profiles as a list of focusable rows, with a trailing add row while there are
 * fewer than five profiles. In normal mode, clicking a row opens the add or edit dialog. In login
 * mode, clicking a row makes that profile the active one in App.user and persists it. After a
 * dialog reports a change, the holder refetches the user with the stored token and rebuilds
 * App.user. It then saves the user through SharedPreferencesUtil, swaps in the returned profile
 * list, and reports progress and refresh results to the single RefreshListener.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemProfileEditBinding
import com.zaldedex.trttv.dialogs.ProfileAddAndEditDetailDialog
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Profile
import com.zaldedex.trttv.network.models.User
import com.zaldedex.trttv.network.models.UserResponse
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.SupportUtil
import okhttp3.ResponseBody

/**
 * isFromLogin switches every profile row from edit mode to selection mode: the edit icon and
 * overlay are hidden, and a click selects the profile instead of opening the edit dialog.
 */
class ProfileListAdapter(
    private var profileList: List<Profile>,
    private val isFromLogin: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setRefreshListener is called; every callback goes through a safe call, so events
     * raised before that are dropped.
     */
    private var refreshListener: RefreshListener? = null

    /**
     * onProgress(true) comes before each user refetch and onProgress(false) follows it on success
     * or error. onRefreshList follows only a successful refetch, and onSelectorDismiss follows a
     * selection in login mode.
     */
    interface RefreshListener {
        fun onRefreshList(isActiveUserDeleted: Boolean)
        fun onProgress(progress: Boolean)
        fun onSelectorDismiss()
    }

    fun setRefreshListener(refreshListener: RefreshListener) {
        this.refreshListener = refreshListener
    }

    /**
     * A null list is ignored and leaves the current rows as they are; otherwise the whole list is
     * replaced and every row is rebound.
     */
    fun setProfileList(profileList: List<Profile>?) {
        if (profileList != null) {
            this.profileList = profileList
            notifyDataSetChanged()
        }
    }

    /**
     * The add row is built from the same layout as profile rows; setData decides which one a
     * holder shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemProfileEditBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    /**
     * Five profiles is the cap. Below it one extra position is added for the add row, e.g. 3
     * profiles give 4 items with position 3 as the add row, while 5 profiles give exactly 5 items
     * and no add row.
     */
    override fun getItemCount(): Int {
        return if (profileList.size < 5) profileList.size + 1 else profileList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is never reused at another position.
        // setAddItem hides imgProfile, and loadData shows it again when that position becomes a
        // profile row.
        return position
    }


    inner class ViewHolder(val binding: ItemProfileEditBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Mirrors getItemCount: a position equal to profileList.size only exists below the cap,
         * and that position is the add row.
         */
        fun setData(position: Int) {
            if (profileList.size < 5) {
                if (position < profileList.size)
                    loadData(position)
                else
                    setAddItem()
            } else {
                loadData(position)
            }
        }

        fun loadData(position: Int) {
            if (isFromLogin) {
                // Nothing in this adapter makes these visible again; isFromLogin is fixed for the
                // adapter's lifetime.
                binding.icon.visibility = View.INVISIBLE
                binding.overlay.visibility = View.INVISIBLE
            }
            val profile = profileList[position]
            binding.imgProfile.visibility = View.VISIBLE
            if (!isFromLogin)
                binding.icon.setImageResource(R.drawable.ic_edit_unfocus)

            binding.nameProfile.text = profile.name
            SupportUtil.loadImage(itemView.context, profile.imageUrl, binding.imgProfile)

            // Focus, not click, drives the highlight: a focused row gets the selected background,
            // white text and the focused edit icon, and losing focus restores the transparent
            // background and dimmed text.
            binding.profileItem.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.profileItemSubContainer.setBackgroundResource(R.drawable.item_profile_selected)
                    binding.nameProfile.setTextColor(
                        itemView.context.resources.getColor(
                            R.color.white
                        )
                    )
                    if (!isFromLogin)
                        binding.icon.setImageResource(R.drawable.ic_edit_focus)
                } else {
                    binding.profileItemSubContainer.setBackgroundResource(R.color.transparent)
                    binding.nameProfile.setTextColor(
                        itemView.context.resources.getColor(
                            R.color.white_40
                        )
                    )
                    if (!isFromLogin)
                        binding.icon.setImageResource(R.drawable.ic_edit_unfocus)
                }

            }

            binding.profileItem.setOnClickListener {
                if (!isFromLogin) {
                    // The third argument is true only for the first row; the profile passed is the
                    // one captured at bind time.
                    val dialog = ProfileAddAndEditDetailDialog(
                        itemView.context as Activity,
                        "Profili Düzenleyin",
                        position == 0,
                        profile
                    )
                    dialog.setRefreshListener(object : ProfileAddAndEditDetailDialog.RefreshListener {
                        override fun onRefreshList(editedProfile: Profile?) {
                            refreshListener?.onProgress(true)

                            // A null result means this row's profile was deleted; getUser handles both.
                            getUser(profile, editedProfile)
                        }

                    })
                    dialog.show()
                } else {
                    // Keeps the account and token from the current App.user and only changes the
                    // active profile; App.user must already be set or the !! throws.
                    App.user = User(
                        App.user!!.user,
                        profileList[position],
                        App.user!!.token
                    )
                    SharedPreferencesUtil.setUser(itemView.context, App.user)

                    // The cached homepage response and the previous profile's list are cleared when the active profile changes.
                    App.homepageResponse = null
                    App.forceRefreshMyList = true
                    App.newMyListShows.clear()

                    // Called after the new user is persisted and the caches are reset, so the host
                    // sees the new active profile when it reacts.
                    refreshListener?.onSelectorDismiss()
                }

            }



            // Each bind of the first row pulls focus to it, so the first profile starts focused
            // whenever the list is shown or refreshed.
            if (position == 0)
                binding.profileItem.requestFocus()
        }

        /**
         * Refetches the account and chooses the active profile. A null editedProfile means profile
         * was deleted; if that was the active one, the first profile in the response becomes
         * active and isActiveUserDeleted is reported as true. Example: deleting active B when the
         * response returns [A, C] makes A active.
         */
        fun getUser(profile: Profile, editedProfile: Profile?) {
            ApiUtils.getRequests().getUser(App.user!!.token!!)
                .enqueue(object : RetryableCallback<UserResponse>(itemView.context as Activity,false) {
                    override fun onSuccess(response: UserResponse) {
                        var isActiveUserDeleted = false
                        if (editedProfile == null) {
                            // Relies on App.user and its activeProfile being non-null, and in the
                            // deleted-active case on the response holding at least one profile.
                            if (profile.profileId == App.user!!.activeProfile!!.profileId) {
                                isActiveUserDeleted = true
                                App.user = User(
                                    response,
                                    response.profiles[0], App.user!!.token
                                )
                            } else
                                App.user = User(
                                    response,
                                    App.user!!.activeProfile,
                                    App.user!!.token
                                )
                            SharedPreferencesUtil.setUser(itemView.context, App.user)
                        } else {
                            // Only an edit of the active profile replaces it with editedProfile,
                            // so a changed name or image is active at once. Other edits keep the
                            // stored active profile object as it was, not a copy from the
                            // response.
                            App.user = if (editedProfile.profileId == App.user!!.activeProfile!!.profileId)
                                User(
                                    response,
                                    editedProfile, App.user!!.token
                                )
                            else
                                User(
                                    response,
                                    App.user!!.activeProfile, App.user!!.token
                                )

                            SharedPreferencesUtil.setUser(itemView.context, App.user)
                        }

                        // Here progress is cleared before onRefreshList; the add path below calls
                        // them in the opposite order.
                        setProfileList(response.profiles)
                        refreshListener?.onProgress(false)
                        refreshListener?.onRefreshList(isActiveUserDeleted)
                    }

                    // On failure only the progress state is cleared; App.user, the stored user and
                    // the shown list stay unchanged.
                    override fun onError(code: Int?, errorBody: ResponseBody?) {
                        refreshListener?.onProgress(false)
                    }
                })
        }

        fun setAddItem() {
            binding.imgProfile.visibility = View.GONE

            binding.nameProfile.text = "Profil Ekle"
            binding.icon.setImageResource(R.drawable.ic_plus_unfocus)

            binding.profileItem.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.profileItemSubContainer.setBackgroundResource(R.drawable.item_profile_selected)
                    binding.icon.setImageResource(R.drawable.ic_plus_focus)
                    binding.nameProfile.setTextColor(
                        itemView.context.resources.getColor(
                            R.color.white
                        )
                    )
                } else {
                    binding.profileItemSubContainer.setBackgroundResource(R.color.transparent)
                    binding.icon.setImageResource(R.drawable.ic_plus_unfocus)
                    binding.nameProfile.setTextColor(
                        itemView.context.resources.getColor(
                            R.color.white_40
                        )
                    )
                }
            }

            binding.profileItem.setOnClickListener {
                // Same dialog with no profile and true as third argument; the profile it returns
                // is not used, because the whole list is refetched instead.
                val dialog = ProfileAddAndEditDetailDialog(
                    itemView.context as Activity,
                    "Profili Ekleyin",
                    true,
                    null
                )
                dialog.setRefreshListener(object : ProfileAddAndEditDetailDialog.RefreshListener {
                    override fun onRefreshList(profile: Profile?) {
                        refreshListener?.onProgress(true)

                        ApiUtils.getRequests().getUser(App.user!!.token!!)
                            .enqueue(object :
                                RetryableCallback<UserResponse>(itemView.context as Activity,false) {
                                override fun onSuccess(response: UserResponse) {

                                    // A newly added profile never becomes active here; the current
                                    // active profile is carried over unchanged.
                                    App.user = User(
                                        response,
                                        App.user!!.activeProfile, App.user!!.token
                                    )
                                    SharedPreferencesUtil.setUser(itemView.context, App.user)
                                    setProfileList(response.profiles)
                                    refreshListener?.onRefreshList(
                                        false
                                    )
                                    refreshListener?.onProgress(false)
                                }

                                override fun onError(
                                    code: Int?,
                                    errorBody: ResponseBody?
                                ) {
                                    // As in getUser, a failed refetch leaves the list and App.user
                                    // untouched and only ends the progress state.
                                    refreshListener?.onProgress(false)
                                }

                            })
                    }

                })
                dialog.show()
            }
        }
    }
}
