/*
 * Builds and drives a dialog for creating or editing a profile: a name typed on an on-screen
 * keyboard and an avatar picked from a list. The constructor inflates the layout and wires every
 * listener at once, so callers only need setRefreshListener and show afterwards. With no profile,
 * the avatar list is fetched and its first entry preselected; with a profile, its name and image
 * prefill the form. Save sends a create or update request, delete sends a delete request, and each
 * success reports to the RefreshListener and dismisses the dialog. The callbacks share and change
 * profile, selectedAvatar and avatarList.
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.leanback.widget.ListRowView
import androidx.recyclerview.widget.GridLayoutManager

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Avatar
import com.zaldedex.trttv.network.models.AvatarResponse
import com.zaldedex.trttv.network.models.Profile
import com.zaldedex.trttv.ui.adapters.DeleteSpaceItemsAdapter
import com.zaldedex.trttv.ui.adapters.KeyboardListAdapter
import com.zaldedex.trttv.utils.FragmentUtil
import com.zaldedex.trttv.utils.SupportUtil

import okhttp3.ResponseBody

/**
 * A null profile puts the dialog in create mode; profile is a var because a successful create
 * stores the returned profile here.
 */
class ProfileAddAndEditDetailDialog(
    private val context: Activity,
    private val title: String,
    private val isVisibleDelete: Boolean,
    private var profile: Profile?
) {
    private lateinit var dialog: Dialog
    private lateinit var img: ImageView
    /**
     * Stays null until getAvatarList succeeds, and that request runs only in create mode, so in
     * edit mode AvatarDialog receives null.
     */
    private var avatarList: List<Avatar>? = null
    /**
     * Save does nothing while this is null, which in create mode lasts until the avatar list
     * arrives with at least one entry or the user picks an avatar.
     */
    private var selectedAvatar: Avatar? = null
    private var isCreating = false
    /**
     * Read only when a request finishes, so it may be set after construction as long as that
     * happens before the reply.
     */
    private var refreshListener: RefreshListener? = null
    fun setRefreshListener(refreshListener: RefreshListener?) {
        this.refreshListener = refreshListener
    }

    /**
     * Runs during construction, so the views and listeners exist before show, and in create mode
     * the avatar request starts even if show is never called.
     */
    init {
        init()
    }

    private fun init() {
        dialog = Dialog(context, R.style.GeneralDialogTheme)
        dialog.setContentView(R.layout.dialog_profile_add_and_edit_detail)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        img = dialog.findViewById(R.id.img)
        val keyboardItems = dialog.findViewById<ListRowView>(R.id.keyboard_items)
        val deleteSpaceItems = dialog.findViewById<ListRowView>(R.id.deleteSpaceItems)
        val titleView = dialog.findViewById<TextView>(R.id.title)
        val deleteProfile = dialog.findViewById<CardView>(R.id.delete_profile)
        val cancelProfile = dialog.findViewById<CardView>(R.id.cancel_profile)
        val saveProfile = dialog.findViewById<CardView>(R.id.save_profile)
        val deleteProfileTxt = dialog.findViewById<TextView>(R.id.delete_profile_txt)
        val cancelProfileTxt = dialog.findViewById<TextView>(R.id.cancel_profile_txt)
        val saveProfileTxt = dialog.findViewById<TextView>(R.id.save_profile_txt)
        val profileFrm = dialog.findViewById<FrameLayout>(R.id.profile_frm)
        val profileSection = dialog.findViewById<LinearLayout>(R.id.profile_section)
        val username = dialog.findViewById<TextView>(R.id.username)
        val view = dialog.findViewById<View>(R.id.view)
        val border = dialog.findViewById<FrameLayout>(R.id.border)
        val usernameBg = dialog.findViewById<FrameLayout>(R.id.username_bg)
        titleView.text = title
        // When set, the delete button is hidden
        if (isVisibleDelete) {
            deleteProfile.visibility = View.GONE
        }
        if (profile != null) {
            username.text = profile!!.name
            SupportUtil.loadImage(context, profile!!.imageUrl, img, "", 0, 0)
            // Edit mode requires image and imageUrl to be non-null; rebuilding the avatar from
            // them lets save keep the current picture when the user picks no new one.
            selectedAvatar = Avatar(profile!!.image!!, profile!!.imageUrl!!)
        } else {
            getAvatarList()
        }
        // Focus swaps the view overlay for the border, so exactly one of the two is visible at a
        // time.
        profileFrm.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                view.visibility = View.GONE
                border.visibility = View.VISIBLE
            } else {
                view.visibility = View.VISIBLE
                border.visibility = View.GONE
            }
        }
        // The choice made in AvatarDialog replaces selectedAvatar and the preview image; the typed
        // name is left untouched.
        profileFrm.setOnClickListener {
            val avatarDialog = AvatarDialog(context, object : AvatarDialog.SelectItemListener {
                override fun onSelectItem(avatar: Avatar) {
                    selectedAvatar = avatar
                    SupportUtil.loadImage(context, avatar!!.url, img, "", 0, 0)
                }
            }, avatarList)
            avatarDialog.show()
        }
        // Focus on the profile section is passed on to the first visible button
        profileSection.setOnFocusChangeListener(OnFocusChangeListener { view, b ->
            if (b) {
                if (isVisibleDelete) {
                    cancelProfile.requestFocus()
                    // When focus jumps to the buttons, the name field gets its unfocused
                    // background; keyboard, delete and space presses switch it back to the focused
                    // one.
                    usernameBg.background = context.resources.getDrawable(R.drawable.bg_username_unfocus)
                } else {
                    deleteProfile.requestFocus()
                    usernameBg.background = context.resources.getDrawable(R.drawable.bg_username_unfocus)
                }
            }
        })
        // Focused buttons turn white with black text and revert to btn_bg with white text; cancel
        // and save below follow the same pattern.
        deleteProfile.setOnFocusChangeListener(OnFocusChangeListener { view, b ->
            if (b) {
                deleteProfile.setCardBackgroundColor(context.resources.getColor(R.color.white))
                deleteProfileTxt.setTextColor(context.resources.getColor(R.color.black))
            } else {
                deleteProfile.setCardBackgroundColor(context.resources.getColor(R.color.btn_bg))
                deleteProfileTxt.setTextColor(context.resources.getColor(R.color.white))
            }
        })
        cancelProfile.setOnFocusChangeListener(OnFocusChangeListener { view, b ->
            if (b) {
                cancelProfile.setCardBackgroundColor(context.resources.getColor(R.color.white))
                cancelProfileTxt.setTextColor(context.resources.getColor(R.color.black))
            } else {
                cancelProfile.setCardBackgroundColor(context.resources.getColor(R.color.btn_bg))
                cancelProfileTxt.setTextColor(context.resources.getColor(R.color.white))
            }
        })
        // Cancel closes the dialog without calling the listener.
        cancelProfile.setOnClickListener(View.OnClickListener { v -> dialog.dismiss() })
        saveProfile.setOnFocusChangeListener(OnFocusChangeListener { view, b ->
            if (b) {
                saveProfile.setCardBackgroundColor(context.resources.getColor(R.color.white))
                saveProfileTxt.setTextColor(context.resources.getColor(R.color.black))
            } else {
                saveProfile.setCardBackgroundColor(context.resources.getColor(R.color.btn_bg))
                saveProfileTxt.setTextColor(context.resources.getColor(R.color.white))
            }
        })
        // Presses are ignored while no avatar is selected, for example in create mode before the
        // avatar list has arrived or when it came back empty.
        saveProfile.setOnClickListener {
            if (selectedAvatar != null) {
                if (profile == null) {
                    // Once the create succeeds, profile holds the result, so a later press of save
                    // takes the update branch below instead of creating again.
                    if (isCreating) return@setOnClickListener
                    isCreating = true
                    // The typed name is sent as it stands, and App.user and its token must be
                    // non-null here.
                    val call = ApiUtils.getRequests().createProfile(
                        App.user!!.token!!, username.text.toString(), selectedAvatar!!.key
                    )
                    call.enqueue(object : RetryableCallback<Profile>(context, false) {
                        override fun onSuccess(response: Profile) {
                            profile = response
                            isCreating = false
                            if (refreshListener != null) {
                                refreshListener!!.onRefreshList(response)
                            }
                            dialog.dismiss()
                        }

                        // On an error the dialog stays open and the listener is not
                        // called.
                        override fun onError(code: Int?, errorBody: ResponseBody?) { isCreating = false }
                    })
                } else {
                    // Update needs the existing profileId, and it sends the current name and
                    // selected avatar key.
                    val call = ApiUtils.getRequests().updateProfile(
                        App.user!!.token!!, username.text.toString(), selectedAvatar!!.key, profile!!.profileId!!
                    )
                    call.enqueue(object : RetryableCallback<Profile>(context, false) {
                        override fun onSuccess(response: Profile) {
                            if (refreshListener != null) {
                                refreshListener!!.onRefreshList(response)
                            }
                            dialog.dismiss()
                        }

                        // On an update error the dialog stays open and the listener is not called.
                        override fun onError(code: Int?, errorBody: ResponseBody?) {}
                    })
                }
            }
        }
        deleteProfile.setOnClickListener {
            // Delete works on the profile passed in or stored after a create.
            val call = ApiUtils.getRequests().deleteProfile(App.user!!.token!!, profile!!.profileId!!)
            call.enqueue(object : RetryableCallback<Boolean>(context, false) {
                override fun onSuccess(response: Boolean) {
                    if (refreshListener != null) {
                        // Passing null tells the listener that the profile was deleted rather than
                        // saved.
                        refreshListener!!.onRefreshList(null)
                    }
                    dialog.dismiss()
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {}
            })
        }
        // Each key press appends its content to the name, for example "Al" plus "i" gives "Ali";
        // focus and move callbacks do nothing.
        val adapter = KeyboardListAdapter()
        adapter.setOnKeyboardClickedListener(object : KeyboardListAdapter.OnKeyboardClickedListener {
            override fun onKeyboardFocus() {}
            override fun onKeyboardClicked(content: String) {
                username.text = username.text.toString() + content
                usernameBg.background = context.resources.getDrawable(R.drawable.bg_username_focus)
            }

            override fun onMovedRight(view: View) {}
        })
        keyboardItems.getGridView().setItemSpacing(context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space))
        // The keyboard is laid out six keys per row, and the negative right padding equals the
        // item spacing, so the grid extends past its right edge by that amount.
        keyboardItems.getGridView().setLayoutManager(GridLayoutManager(context, 6))
        keyboardItems.getGridView().setPadding(0, 0, -context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space), 0)
        keyboardItems.getGridView().setAdapter(adapter)
        // The delete and space keys share one two-column grid beneath the keyboard.
        val deleteSpaceItemsAdapter = DeleteSpaceItemsAdapter()
        deleteSpaceItemsAdapter.setOnDeleteSpaceClikedListener(object : DeleteSpaceItemsAdapter.OnDeleteSpaceClikedListener {
            override fun onDeleteClicked() {
                if (username.text != null && username.text.isNotEmpty()) {
                    // Removes the last character, so "Ali" becomes "Al"; an empty name is left
                    // unchanged.
                    username.text = username.text.subSequence(0, username.text.length - 1)
                }
                usernameBg.background = context.resources.getDrawable(R.drawable.bg_username_focus)
            }

            override fun onSpaceClicked() {
                if (username.text != "") {
                    // Appends one space, so "Ali" becomes "Ali ", and each further press adds
                    // another.
                    username.text = username.text.toString() + " "
                }
                usernameBg.background = context.resources.getDrawable(R.drawable.bg_username_focus)
            }

            override fun onMovedRight(view: View) {}
        })
        deleteSpaceItems.getGridView().setLayoutManager(GridLayoutManager(context, 2))
        deleteSpaceItems.getGridView().setPadding(0, 0, -context.resources.getDimensionPixelSize(R.dimen.keyboard_item_space), 0)
        deleteSpaceItems.getGridView().setAdapter(deleteSpaceItemsAdapter)
    }

    /**
     * Called only in create mode; a failed request is ignored, leaving selectedAvatar null so save
     * stays inert.
     */
    private fun getAvatarList() {
        val call = ApiUtils.getRequests().getAvatarList()
        call.enqueue(object : RetryableCallback<AvatarResponse>(context, false) {
            override fun onSuccess(response: AvatarResponse) {
                avatarList = response.images
                if (!avatarList.isNullOrEmpty()) {
                    SupportUtil.loadImage(context, avatarList!![0].url, img, "", 0, 0)
                    // Preselects the first avatar by copying its key and url, so the user can save
                    // without opening the picker.
                    selectedAvatar = Avatar(avatarList!![0].key, avatarList!![0].url)
                }
            }

            override fun onError(code: Int?, errorBody: ResponseBody?) {}
        })
    }

    fun show() {
        // The dialog is shown only while FragmentUtil reports the activity as not down; otherwise
        // show does nothing.
        if (!FragmentUtil.isActivityDown(context)) {
            dialog.show()
        }
    }

    /**
     * Receives the saved profile after a create or update, and null after a delete.
     */
    interface RefreshListener {
        fun onRefreshList(profile: Profile?)
    }
}
