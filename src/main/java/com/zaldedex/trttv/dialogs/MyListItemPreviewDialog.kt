/*
 * Shows a cancelable dialog with a poster image and two card buttons, cancel and remove. The
 * constructor does all the setup: it inflates the layout, starts the image load and attaches focus
 * and click listeners. Calling show() later only makes the dialog visible. The remove listener can
 * be set at any time before the click, because the click handler reads the field only when it
 * runs.
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.utils.FragmentUtil
import com.zaldedex.trttv.utils.SupportUtil

class MyListItemPreviewDialog (
    private val context: Activity,
    private val imageUrl: String?,
    private val color: String?
) {

    /**
     * Read only when remove is clicked. While it is null, a remove click just dismisses the
     * dialog.
     */
    private var removeItemListener: RemoveItemListener? = null
    /**
     * Assigned by init(), which runs from the constructor, so show() always finds it set.
     */
    private lateinit var dialog: Dialog

    init {
        init()
    }

    fun setRemoveItemListener(removeItemListener: RemoveItemListener?) {
        this.removeItemListener = removeItemListener
    }

    private fun init() {
        dialog = Dialog(context, R.style.GeneralDialogTheme)
        dialog.setContentView(R.layout.dialog_my_list_item)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)


        val cancelBtn = dialog.findViewById<CardView>(R.id.cancel_btn)
        val removeItem = dialog.findViewById<CardView>(R.id.remove_item)

        val cancelTxt = dialog.findViewById<TextView>(R.id.cancel_txt)
        val removeTxt = dialog.findViewById<TextView>(R.id.remove_txt)
        val posterIv = dialog.findViewById<ImageView>(R.id.poster_iv)

        // The 320x180 dp target is converted to pixels and passed to loadImage together with the
        // color.
        val poster_width = SupportUtil.convertDpToPixel(context, 320)
        val poster_height = SupportUtil.convertDpToPixel(context, 180)
        SupportUtil.loadImage(
            context,
            imageUrl,
            posterIv, color,
            poster_width, poster_height
        )

        // Both cards use the same focus styling: a white card with black text when focused, and
        // btn_bg with white text otherwise.
        cancelBtn.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                cancelBtn.setCardBackgroundColor(context.resources.getColor(R.color.white))
                cancelTxt.setTextColor(context.resources.getColor(R.color.black))
            } else {
                cancelBtn.setCardBackgroundColor(context.resources.getColor(R.color.btn_bg))
                cancelTxt.setTextColor(context.resources.getColor(R.color.white))
            }
        }
        removeItem.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                removeItem.setCardBackgroundColor(context.resources.getColor(R.color.white))
                removeTxt.setTextColor(context.resources.getColor(R.color.black))
            } else {
                removeItem.setCardBackgroundColor(context.resources.getColor(R.color.btn_bg))
                removeTxt.setTextColor(context.resources.getColor(R.color.white))
            }
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        removeItem.setOnClickListener {
            // The listener runs before the dismiss, so the dialog is still open while it runs.
            removeItemListener?.onRemove()
            dialog.dismiss()
        }
    }


    // Function to display the dialog //

    fun show() {
        // Nothing is shown when FragmentUtil reports the activity as down.
        if (!FragmentUtil.isActivityDown(context))
            dialog.show()
    }

    // Interface //

    interface RemoveItemListener {
        fun onRemove()
    }
}
