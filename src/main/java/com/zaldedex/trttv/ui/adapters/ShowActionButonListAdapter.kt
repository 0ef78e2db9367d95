/*
 * Drives a fixed row of two buttons for one show: position 0 plays or resumes it, and position 1
 * adds it to or removes it from the signed-in profile's list. Each bind first swaps the show for
 * the copy cached in App.newMyListShows when a user is signed in, so list changes made elsewhere
 * are shown. Focus changes restyle the button and flip the App-wide trailer flags, and the
 * registered FocusActionButtonListener is told about focus, D-pad down presses and clicks. List
 * changes go through updateMyList, which sends the add or delete request and, on success, updates
 * the show, the shared cache and the button's icon, text and description.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemActionButonBinding
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.NavigationUtil
import okhttp3.ResponseBody

/**
 * show is reassigned on every bind to the cached copy, and all holders read and write this one
 * shared value.
 */
class ShowActionButonListAdapter(var show: Show) :
    RecyclerView.Adapter<ShowActionButonListAdapter.ViewHolder>() {
    /**
     * Every call goes through ?., so events that happen before a listener is registered are
     * dropped.
     */
    var focusActionButtonlistener: FocusActionButtonListener? = null
    /**
     * True while a button in this row holds focus; only the focus listener in setData writes it.
     */
    var isExistFocusButtons: Boolean = false
    /**
     * Written only when a button loses focus, so it holds the position of the button that was left
     * most recently.
     */
    var lastFocusItemPositon: Int = 0

    /**
     * downFocus fires on a D-pad down key press, focusButton on focus gain while no trailer is
     * playing, and clickedButton before playback starts and before the sign-in dialog opens.
     */
    interface FocusActionButtonListener {
        fun downFocus()
        fun focusButton()
        fun clickedButton()
    }

    fun setFocusActionButtonListener(listener: FocusActionButtonListener) {
        focusActionButtonlistener = listener
    }

    val isExistActionButtons: Boolean
        get() = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemActionButonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        // setData's when handles only positions 0 and 1, so the count is fixed at two.
        return 2
    }

    /**
     * Declared inner so it can read and reassign the adapter's show and its focus fields.
     */
    inner class ViewHolder(val binding: ItemActionButonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the icon, label and description for the position, then installs focus, key and
         * click listeners that capture this bind's position.
         */
        fun setData(position: Int) {
            // With no user signed in, the show is kept as given.
            show = getInNewMyListShows(show)
            // D-pad up from either button moves to the view with id buton.
            binding.actionButton.setNextFocusUpId(R.id.buton)

            when (position) {
                0 -> {
                    binding.actionImage.setImageResource(R.drawable.btn_action_play)
                    // The label is Resume when playedBefore() is true, otherwise Play; the
                    // description joins the title, a space and the same label for accessibility.
                    if (show.playedBefore()) {
                        binding.actionText.setText(itemView.context.getString(R.string.resume))
                        binding.actionButton.contentDescription =
                            (if (show == null) null else show.title) + " " + itemView.context.getString(
                                R.string.resume
                            )
                    } else {
                        binding.actionText.setText(itemView.context.getString(R.string.play))
                        binding.actionButton.contentDescription =
                            (if (show == null) null else show.title) + " " + itemView.context.getString(
                                R.string.play
                            )
                    }
                }


                1 -> {
                    binding.actionImage.setImageResource(R.drawable.btn_action_detail)
                    // The icon set just above is replaced by the checked icon when the show is on
                    // the list.
                    if (show.onMyList) {

                        binding.actionImage.setImageResource(R.drawable.ic_checked)
                        binding.actionText.setText(itemView.context.getString(R.string.added_list))
                        binding.actionButton.contentDescription =
                            (if (show == null) null else show.title) + " " + itemView.context.getString(
                                R.string.added_list
                            )

                    } else {
                        binding.actionImage.setImageResource(R.drawable.btn_action_detail)
                        binding.actionText.setText(itemView.context.getString(R.string.add_list))
                        binding.actionButton.contentDescription =
                            (if (show == null) null else show.title) + " " + itemView.context.getString(
                                R.string.add_list
                            )
                    }
                }

            }

            // On focus gain the button gets the focus background, black text and tint, and scales
            // to 1.1 over 200 ms; on focus loss it returns to white at scale 1.0.
            binding.actionButton.setOnFocusChangeListener { view, b ->
                if (b) {
                    binding.actionButton.setBackground(
                        itemView.context.resources.getDrawable(
                            R.drawable.btn_action_focus
                        )
                    )
                    binding.actionText.setTextColor(itemView.context.resources.getColor(R.color.black))
                    ImageViewCompat.setImageTintList(
                        binding.actionImage,
                        ColorStateList.valueOf(Color.BLACK)
                    );
                    binding.actionButton.animate().scaleX(1.1f).scaleY(1.1f)
                        .setDuration(200).start()
                    // focusButton fires only while App.isPlayingTrailer is false and then sets it
                    // true, so moving focus between the two buttons does not fire it again until
                    // the flag is cleared.
                    if (!App.isPlayingTrailer) {
                        focusActionButtonlistener?.focusButton()
                        App.isPlayingTrailer = true
                    }
                    // The header trailer flag follows focus within this row: true on gain, false
                    // on loss.
                    App.isPlayingHeaderViewTrailer = true
                    isExistFocusButtons = true
                } else {
                    binding.actionButton.setBackground(
                        itemView.context.resources.getDrawable(
                            R.drawable.btn_action_unfocus
                        )
                    )
                    binding.actionText.setTextColor(itemView.context.resources.getColor(R.color.white))
                    ImageViewCompat.setImageTintList(
                        binding.actionImage,
                        ColorStateList.valueOf(Color.WHITE)
                    );
                    binding.actionButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    lastFocusItemPositon = position
                    isExistFocusButtons = false
                    App.isPlayingHeaderViewTrailer = false
                }
            }

            // The listener returns false, so the key still reaches normal focus handling;
            // downFocus runs only on ACTION_DOWN of DPAD_DOWN, not on key up.
            binding.actionButton.setOnKeyListener { view, i, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_DOWN) {

                    focusActionButtonlistener?.downFocus()

                }
                false
            }

            binding.actionButton.setOnClickListener { view ->
                when (position) {
                    0 -> {
                        focusActionButtonlistener?.clickedButton()
                        // Without a first episode, the click only notifies the listener. Otherwise
                        // the player starts for a result with the show, "path" set to the first
                        // episode's path and "source_path" set to the show's path; the context
                        // must be an Activity.
                        if (show.firstEpisode != null) {
                            NavigationUtil.goActivityWExtraForResult(itemView.context as Activity,
                                VideoPlayerActivity::class.java, show,
                                "path", show.firstEpisode?.path,
                                "source_path", show.path)
                        }
                    }

                    1 -> {
                        // When signed in, the current onMyList is passed as isAdded, so true leads
                        // to a delete and false to an add.
                        if (App.user != null) {
                            updateMyList(show.onMyList, false)
                        } else {
                            // When signed out, the sign-in dialog opens, which requires a
                            // MainActivity context; after a successful login it shows loading and
                            // always adds the show, with isFromLogin set to true.
                            focusActionButtonlistener?.clickedButton()
                            (itemView.context as MainActivity).showSignInDialog(object :
                                SignInDialog.OnSuccessLoginListener {
                                override fun onSuccessLogin() {
                                    if (App.user != null) {
                                        (itemView.context as MainActivity).onLoading()
                                        updateMyList(false, true)
                                    }
                                }
                            })
                        }
                    }


                }
            }

        }

        /**
         * isAdded true sends a delete and false sends an add, both with the user's token and
         * active profile id. State changes only when the response is true.
         */
        fun updateMyList(isAdded: Boolean, isFromLogin: Boolean) {
            val user = App.user
            if (isAdded) {
                ApiUtils.getRequests().deleteFromMyList(user?.token, user?.activeProfile?.profileId, show.id)
                        .enqueue(object : RetryableCallback<Boolean?>(itemView.context as Activity, false) {
                            override fun onSuccess(response: Boolean?) {
                                // On true, the show is marked off the list, the cache is updated
                                // and the button switches to the add state; the tint follows
                                // itemView.isFocused so it matches the focus styling.
                                if (response!!) {
                                    App.forceRefreshMyList = true
                                    show.onMyList = false
                                    updateNewMemberForMyList(show, false)
                                    binding.actionImage.setImageResource(R.drawable.btn_action_detail)
                                    if (itemView.isFocused) {
                                        ImageViewCompat.setImageTintList(
                                            binding.actionImage,
                                            ColorStateList.valueOf(Color.BLACK)
                                        )
                                    } else {
                                        ImageViewCompat.setImageTintList(
                                            binding.actionImage,
                                            ColorStateList.valueOf(Color.WHITE)
                                        )
                                    }
                                    binding.actionText.setText(itemView.context.getString(R.string.add_list))
                                    binding.actionButton.contentDescription =
                                        (if (show == null) null else show.title) + " " + itemView.context.getString(
                                            R.string.add_list
                                        )

                                }
                            }

                            // Delete errors are ignored, so the button stays in the added state.
                            override fun onError(code: Int?, errorBody: ResponseBody?) {

                            }

                        })
            } else {
                ApiUtils.getRequests().addToMyList(user?.token, user?.activeProfile?.profileId, show.id)
                        .enqueue(object : RetryableCallback<Boolean?>(itemView.context as Activity, false) {
                            override fun onSuccess(response: Boolean?) {
                                if (response!!) {
                                    App.forceRefreshMyList = true
                                    show.onMyList = true
                                    updateNewMemberForMyList(show, true)
                                    // After a login the button is not restyled;
                                    // goCurrentFragmentFromLogin is called instead. It is also
                                    // called on a false response and on an error, so the login
                                    // flow returns to the current fragment in every outcome.
                                    if (isFromLogin) {
                                        (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                                    } else {
                                        binding.actionImage.setImageResource(R.drawable.ic_checked)
                                        if (itemView.isFocused) {
                                            ImageViewCompat.setImageTintList(
                                                binding.actionImage,
                                                ColorStateList.valueOf(Color.BLACK)
                                            )
                                        } else {
                                            ImageViewCompat.setImageTintList(
                                                binding.actionImage,
                                                ColorStateList.valueOf(Color.WHITE)
                                            )
                                        }
                                        binding.actionText.setText(itemView.context.getString(R.string.added_list))

                                        binding.actionButton.contentDescription =
                                            (if (show == null) null else show.title) + " " + itemView.context.getString(
                                                R.string.added_list
                                            )

                                    }
                                } else if (isFromLogin) {
                                    (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                                }
                            }

                            // Without a login in progress, an add error leaves the button
                            // unchanged.
                            override fun onError(code: Int?, errorBody: ResponseBody?) {
                                if (isFromLogin) {
                                    (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                                }
                            }
                        })
            }
        }


        // Updates the cached my-list state of the show, adding it when not cached yet
        fun updateNewMemberForMyList(show: Show, isAdded: Boolean) {
            // Scans every cached entry and sets onMyList on each id match, so duplicates are all
            // updated. If nothing matches, the given object itself is appended; for example, a
            // cache of [id 5] updates entry 5 in place, while show 7 gets appended.
            val shows = App.newMyListShows
            var isContain = false
            for (i in shows.indices) {
                if (shows[i].id == show.id) {
                    shows[i].onMyList = isAdded
                    isContain = true
                }
            }
            if (!isContain) {
                shows.add(show)
            }
        }

        // Returns the cached copy of the show for a signed-in user, otherwise the given show
        fun getInNewMyListShows(show: Show): Show {
            // Returns the first cached entry with the same id. The cache is skipped entirely when
            // no user is signed in, even if it holds entries.
            val newMyListShows = App.newMyListShows
            if (App.user == null) {
                return show
            }
            for (i in newMyListShows.indices) {
                if (newMyListShows[i].id == show.id) {
                    return newMyListShows[i]
                }
            }
            return show
        }

    }

}
