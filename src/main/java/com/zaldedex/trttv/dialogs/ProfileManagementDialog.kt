/*
 * Builds and shows a dialog for choosing or managing the logged-in user's profiles, sized to fit
 * how many profiles there are. The constructor does all the setup. It reads the profiles from
 * App.user, sizes the leanback row and wires up a ProfileListAdapter. The adapter's callbacks
 * resize the row, pass refreshes on to the caller's RefreshListener, switch to a progress bar, or
 * close the dialog. In login mode the bottom button opens a second instance in management mode;
 * when that one closes, this dialog reloads the adapter and resizes again. Callers construct it,
 * may call setDismissListener, then call show().
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.leanback.widget.ListRowView

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.ui.adapters.ProfileListAdapter
import com.zaldedex.trttv.utils.FragmentUtil
import com.zaldedex.trttv.utils.SupportUtil

class ProfileManagementDialog(
    private val activity: Activity,
    private val isFromLogin: Boolean,
    private val refreshListener: RefreshListener?,
) {

    private var dialog: Dialog
    /**
     * This can be null until setDismissListener is called. It is fired from the dialog's own
     * dismiss listener, so every way of closing the dialog reaches it.
     */
    private var dismissListener: DismissListener? = null

    init {
        // This needs a logged-in user with a user record; if either is null, it throws here before
        // any view is built.
        val profileCount = App.user!!.user!!.profiles.size

        dialog = Dialog(activity, R.style.GeneralDialogTheme)
        // Inflated by the activity, so the profile rows' context is the Activity their clicks cast it to.
        dialog.setContentView(activity.layoutInflater.inflate(R.layout.dialog_profile_management, null))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)


        val profileItems = dialog.findViewById(R.id.profile_items) as ListRowView
        val btnCreateProfile = dialog.findViewById(R.id.manage_profile_btn) as TextView
        val txtTitle = dialog.findViewById(R.id.title) as TextView
        val progressBar = dialog.findViewById(R.id.progress) as ProgressBar

        if (isFromLogin) {
            txtTitle.text = "Bir Profil Seçin"
            btnCreateProfile.text = "Profilleri Yönet"
        } else {
            txtTitle.text = "Profilleri Yönetin"
            btnCreateProfile.text = "Tamam"
        }

        // The width gives one more 80 dp slot than there are profiles, plus a 10 dp gap per
        // profile; for example, 3 profiles give 4*80 + 3*10 = 350 dp. The 10 dp matches the item
        // spacing set on the grid below.
        val dlgWidth = SupportUtil.convertDpToPixel(activity, (profileCount + 1) * 80 + profileCount * 10)
        val dlgHeight = SupportUtil.convertDpToPixel(activity, 105)

        val layoutParams = LinearLayout.LayoutParams(dlgWidth, dlgHeight)
        profileItems.layoutParams = layoutParams


        val profileList = App.user!!.user!!.profiles

        val adapter = ProfileListAdapter(profileList, isFromLogin)
        adapter.setRefreshListener(object : ProfileListAdapter.RefreshListener {
            // The adapter calls this after the profile list changes. It recomputes the width from
            // the current profile count and then passes the deleted-active-user flag on to the
            // caller's listener, if there is one.
            override fun onRefreshList(isActiveUserDeleted: Boolean) {
                // reset dialog size
                val dlgWidth = SupportUtil.convertDpToPixel(activity,
                    (App.user!!.user!!.profiles.size + 1) * 80 + App.user!!.user!!.profiles.size * 10)
                val dlgHeight = SupportUtil.convertDpToPixel(activity, 105)

                val layoutParams = LinearLayout.LayoutParams(dlgWidth, dlgHeight)
                profileItems.layoutParams = layoutParams

                refreshListener?.onRefresh(isActiveUserDeleted)
            }

            override fun onSelectorDismiss() {
                dialog.dismiss()
            }

            override fun onProgress(progress: Boolean) {
                if (progress) {
                    // INVISIBLE rather than GONE keeps the row's space, so the dialog does not
                    // collapse while the progress bar is shown.
                    profileItems.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    profileItems.visibility = View.VISIBLE
                }
            }

        })

        profileItems.gridView.setItemSpacing(SupportUtil.convertDpToPixel(activity, 10))
        profileItems.gridView.setPadding(0, 0, 0, 0)
        profileItems.gridView.setAdapter(adapter)


        // The button swaps its text color and background drawable on focus, since it has no other
        // focus feedback in this code.
        btnCreateProfile.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                btnCreateProfile.setTextColor(Color.BLACK)
                btnCreateProfile.setBackgroundResource(R.drawable.btn_profile_management_focus)
            } else {
                btnCreateProfile.setTextColor(Color.WHITE)
                btnCreateProfile.setBackgroundResource(R.drawable.btn_profile_management_unfocus)
            }
        }

        btnCreateProfile.setOnClickListener {
            if (isFromLogin) {
                // This opens a second dialog in management mode over this one. This dialog stays
                // open, and its adapter reloads from App.user once the nested dialog closes.
                val profileManagementDialog = ProfileManagementDialog(activity, false, null)
                profileManagementDialog.setDismissListener(object : ProfileManagementDialog.DismissListener {
                    override fun onDismiss() {
                        adapter.setProfileList(App.user!!.user!!.profiles)
                        // reset dialog size
                        val dlgWidth = SupportUtil.convertDpToPixel(activity,
                            (App.user!!.user!!.profiles.size + 1) * 80 + App.user!!.user!!.profiles.size * 10)
                        val dlgHeight = SupportUtil.convertDpToPixel(activity, 105)

                        val layoutParams = LinearLayout.LayoutParams(dlgWidth, dlgHeight)
                        profileItems.layoutParams = layoutParams
                    }
                })
                profileManagementDialog.show()
            } else {
                // In management mode the button only closes the dialog, and that still triggers
                // dismissListener.
                dialog.dismiss()
            }
        }

        dialog.setOnDismissListener {
            dismissListener?.onDismiss()
        }
    }

    fun show() {
        // The dialog is shown only when FragmentUtil.isActivityDown reports false for the
        // activity; otherwise the call does nothing.
        if (!FragmentUtil.isActivityDown(activity)) dialog.show()
    }

    interface RefreshListener {
        fun onRefresh(isActiveUserDeleted: Boolean?)
    }

    interface DismissListener {
        fun onDismiss()
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }
}
