/*
 * Shows a cancelable avatar picker dialog with a ten-column grid. Avatars passed in are shown
 * directly, while a null or empty list starts a network fetch behind a progress view. Picking an
 * avatar forwards it to selectItemListener, then fades the dialog out before dismissing it. All
 * views are bound in init, which runs from the constructor, so show and dismiss can be called
 * right after construction.
 */
package com.zaldedex.trttv.dialogs

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.leanback.widget.ListRowView
import androidx.recyclerview.widget.GridLayoutManager
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Avatar
import com.zaldedex.trttv.network.models.AvatarResponse
import okhttp3.ResponseBody

class AvatarDialog(
    private val activity: Activity,
    internal val selectItemListener: SelectItemListener,
    private val list: List<Avatar>?
) {
    private lateinit var dialog: Dialog
    private lateinit var dialogFrame: FrameLayout
    private lateinit var avatarList: ListRowView
    private lateinit var progressBar: View

    init {
        init()
    }

    private fun init() {
        dialog = Dialog(activity, R.style.GeneralDialogTheme)
        dialog.setContentView(R.layout.dialog_avatar)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        avatarList = dialog.findViewById(R.id.avatar_list)
        dialogFrame = dialog.findViewById(R.id.dialog_avatar)
        progressBar = dialog.findViewById(R.id.progress)
        val cancelBtn = dialog.findViewById<CardView>(R.id.cancel_btn)
        val cancelTxt = dialog.findViewById<TextView>(R.id.cancel_txt)

        // The frame starts half transparent so that show can fade it in to full opacity over 300
        // ms.
        dialogFrame.alpha = 0.5f
        // Spacing is set to zero and the row's layout manager is replaced with a 10-span grid, so
        // 25 avatars lay out as rows of 10, 10 and 5.
        avatarList.gridView.setItemSpacing(0)
        avatarList.gridView.layoutManager = GridLayoutManager(activity, 10)

        // The cancel button's colours invert while it has focus, so the remote's current focus
        // stays visible.
        cancelBtn.setOnFocusChangeListener { _, b ->
            if (b) {
                cancelBtn.setCardBackgroundColor(activity.resources.getColor(R.color.white))
                cancelTxt.setTextColor(activity.resources.getColor(R.color.black))
            } else {
                cancelBtn.setCardBackgroundColor(activity.resources.getColor(R.color.btn_bg))
                cancelTxt.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        cancelBtn.setOnClickListener { dismiss() }

        if(list.isNullOrEmpty()) {
            getAvatarList()
        } else {
            avatarList.gridView.adapter = AvatarListAdapter(list, object : AvatarListAdapter.SelectItemListener {
                override fun onSelectItem(avatar: Avatar) {
                    selectItemListener.onSelectItem(avatar)
                    dismiss()
                }
            })
        }
    }

    private fun getAvatarList() {
        progressBar.visibility = View.VISIBLE

        val call = ApiUtils.requests.getAvatarList()
        call.enqueue(object : RetryableCallback<AvatarResponse>(activity, false) {
            override fun onSuccess(response: AvatarResponse) {
                progressBar.visibility = View.GONE

                // A response without images only hides the progress view and leaves the grid
                // without an adapter.
                response.images?.let {
                    avatarList.gridView.adapter = AvatarListAdapter(it, object : AvatarListAdapter.SelectItemListener {
                        override fun onSelectItem(avatar: Avatar) {
                            selectItemListener.onSelectItem(avatar)
                            dismiss()
                        }
                    })
                }
            }

            // An error only hides the progress view, and the dialog stays open with an empty grid.
            override fun onError(code: Int?, errorBody: ResponseBody?) {
                progressBar.visibility = View.GONE
            }
        })
    }

    fun show() {
        // The fade starts from the 0.5 alpha set in init. The null listener clears the dismiss
        // listener that an earlier fade-out attached to the same view animator.
        dialogFrame.animate().alpha(1f).setDuration(300).setListener(null).start()
        dialog.show()
    }

    fun isShowing(): Boolean = dialog.isShowing

    internal fun dismiss() {
        // The fade only runs while the dialog is showing, so repeated calls on a hidden dialog do
        // nothing. The real dismiss happens in onAnimationEnd after the 300 ms fade.
        if (dialog.isShowing) {
            dialogFrame.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) { dialog.dismiss() }
                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                }).start()
        }
    }

    interface AvatarListener {
        fun onChosenAvatar(url: String)
    }

    interface SelectItemListener {
        fun onSelectItem(avatar: Avatar)
    }
}
