/*
 * Lists the profiles of the current account, followed by one extra row that opens profile
 * management. Each bind picks the row kind by position, fills the row, and installs focus, click
 * and D-pad listeners. These either switch App.user to the chosen profile or pass focus to
 * MainActivity and the registered UsersListAdapterListener. setFocusUserList and loadData share
 * the isFocused flag so that focus lands once on the active profile's row after that row is
 * rebound. A profile switch saves the new user, drops cached home and list data and calls goMain.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemUserBinding
import com.zaldedex.trttv.dialogs.ProfileManagementDialog
import com.zaldedex.trttv.network.models.Profile
import com.zaldedex.trttv.network.models.User
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import com.zaldedex.trttv.utils.SupportUtil

class UsersListAdapter(var usersList: List<Profile>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional: every callback goes through a safe call, so with no listener set, clicks and keys
     * still do their own work but nobody is notified.
     */
    private var usersListListener: UsersListAdapterListener? = null
    /**
     * Set by setFocusUserList and consumed by loadData on the next bind of the active profile's
     * row.
     */
    var isFocused: Boolean = false

    fun setOnSelectedListener(listener: UsersListAdapterListener){
        this.usersListListener = listener
    }

    fun setFocusUserList() {
        // Matching uses equality. If App.user is null or its active profile is not in this list,
        // nothing changes. indexOf gives the first matching position.
        if (usersList.contains(App.user?.activeProfile)) {
            // Only this sets the flag. The next bind of the active profile row requests focus and clears it.
            isFocused = true
            notifyItemChanged(usersList.indexOf(App.user?.activeProfile))
        }
    }

    /**
     * Callbacks fired from both row kinds. focusedUp only comes from the first profile row.
     */
    interface UsersListAdapterListener {
        fun selected()
        fun profileChanged()
        fun focusedBack()
        fun focusedLeft()
        fun focusedRight()
        fun focusedUp()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    // One extra item for the "manage profile" button
    override fun getItemCount(): Int {
        // With three profiles the count is 4, and position 3 is the manage button.
        return usersList.size + 1
    }

    inner class ViewHolder(val binding: ItemUserBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both row views are toggled on every bind because a recycled holder may have shown the
         * other row kind before.
         */
        fun setData(position: Int) {
            if (position < usersList.size) {
                loadData(position)
                binding.itemMngBtn.visibility = View.GONE
                binding.itemUser.visibility = View.VISIBLE
            } else {
                manageProfile()
                binding.itemUser.visibility = View.GONE
                binding.itemMngBtn.visibility = View.VISIBLE
            }
        }

        fun loadData(position: Int) {
            // Focus is requested before the text and image are set. Clearing the flag first means
            // only one row takes focus per setFocusUserList call.
            if (isFocused && usersList[position] == App.user?.activeProfile) {
                isFocused = false
                binding.itemUser.requestFocus()
            }

            val item = usersList[position]
            binding.username.text = item.name
            SupportUtil.loadImage(itemView.context, item.imageUrl, binding.imgProfile)

            // A focused row is white with black text; an unfocused row is nav_user_bg with
            // white_60 text.
            binding.itemUser.setOnFocusChangeListener { view, b ->
                if (b) {
                    binding.itemUser.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
                    binding.username.setTextColor(itemView.context.resources.getColor(R.color.black))
                } else {
                    binding.itemUser.setBackgroundColor(itemView.context.resources.getColor(R.color.nav_user_bg))
                    binding.username.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                }
            }

            binding.itemUser.setOnClickListener {
                // Choosing the already active profile skips the switch and only notifies selected.
                if (App.user?.activeProfile != usersList[position]) {
                    // The new User keeps the account and token and only replaces the active
                    // profile.
                    App.user = User(
                        App.user?.user,
                        usersList[position],
                        App.user?.token
                    )
                    SharedPreferencesUtil.setUser(itemView.context, App.user)
                    // Dropped so the cached homepage and list from the previous profile are not reused.
                    App.homepageResponse = null
                    App.forceRefreshMyList = true
                    App.newMyListShows.clear()
                    (itemView.context as MainActivity).goMain()
                }
                // Called whether or not the profile changed.
                usersListListener?.selected()
            }

            binding.itemUser.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Up is consumed only on the first row. On other rows it falls through
                            // to false, so normal focus search moves to the row above.
                            if (position == 0) {
                                usersListListener?.focusedUp()
                                return@setOnKeyListener true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // Right notifies the listener before the activity moves focus to the
                            // main area. Left and back move focus to the menu first and notify
                            // afterwards.
                            usersListListener?.focusedRight()
                            (itemView.context as MainActivity).focusMain()
                            return@setOnKeyListener true
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            (itemView.context as MainActivity).focusMenu()
                            usersListListener?.focusedLeft()
                            return@setOnKeyListener true
                        }
                        KeyEvent.KEYCODE_BACK -> {
                            (itemView.context as MainActivity).focusMenu()
                            usersListListener?.focusedBack()
                            return@setOnKeyListener true
                        }
                    }
                }
                // Key-up events and all other keys are left to default handling.
                return@setOnKeyListener false
            }

        }

        /**
         * Sets up the trailing row. It has no DPAD_UP case, so up always uses default focus search
         * here.
         */
        fun manageProfile() {
            binding.itemMngBtn.isFocusable = true
            binding.itemMngBtn.isFocusableInTouchMode = true
            binding.itemMngBtn.setOnFocusChangeListener { view, b ->
                if (b) {
                    binding.manageProfile.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
                    binding.manageProfile.setTextColor(itemView.context.resources.getColor(R.color.black))
                } else {
                    binding.manageProfile.setBackgroundColor(itemView.context.resources.getColor(R.color.nav_user_bg))
                    binding.manageProfile.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                }
            }


            // Order is hide the navigation, notify focusedRight, then open profile management; home
            // reloads when the active profile was deleted there.
            binding.itemMngBtn.setOnClickListener {
                (itemView.context as MainActivity).hideNav()
                usersListListener?.focusedRight()
                // onRefresh acts only on true; false or null leaves the current screen as it is.
                // On true it clears the same cached state as a profile switch but saves no user
                // here.
                ProfileManagementDialog(itemView.context as MainActivity, false, object : ProfileManagementDialog.RefreshListener {
                    override fun onRefresh(isActiveUserDeleted: Boolean?) {
                        if (isActiveUserDeleted == true) {
                            App.homepageResponse = null
                            App.forceRefreshMyList = true
                            App.newMyListShows.clear()
                            (itemView.context as MainActivity).goMain()
                        }
                    }
                }).show()
            }


            binding.itemMngBtn.setOnKeyListener{ _, keyCode, keyEvent ->
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                usersListListener?.focusedRight()
                                (itemView.context as MainActivity).focusMain()
                                return@setOnKeyListener true
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                (itemView.context as MainActivity).focusMenu()
                                usersListListener?.focusedLeft()
                                return@setOnKeyListener true
                            }
                            KeyEvent.KEYCODE_BACK -> {
                                (itemView.context as MainActivity).focusMenu()
                                usersListListener?.focusedBack()
                                return@setOnKeyListener true
                            }
                        }
                    }
                    return@setOnKeyListener false
                }
        }


    }

}
