/*
 * Builds a TV-remote channel picker inside a Dialog. The init block inflates the layout, fills a
 * TV (or educational) list and a radio list from App-level channel collections, and wires the
 * focus, key and click listeners. Two header labels act as tabs: focusing one shows its list,
 * hides the other and highlights its label. Every interaction reposts one delayed runnable that
 * fades the frame out after uiHideTime, unless TalkBack is on. Picking an item records it as
 * playingChannel, fades the frame and forwards the channel to mListener. show() fades the frame
 * back in, refreshes the TV adapter, shows the dialog and schedules a focus announcement.
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.leanback.widget.ListRowView

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.FragmentUtil
import com.zaldedex.trttv.utils.SupportUtil

/**
 * playingChannel is overwritten on each pick, so the Enter key handler reopens the picker on the
 * tab that matches the current channel. isEduChannel swaps the TV list for the educational list
 * and hides the radio tab.
 */
class ChannelListDialog(private val activity: Activity, private var playingChannel: Channel, private val isEduChannel: Boolean, private val mListener: SelectItemListener) {

    private lateinit var dialog: Dialog
    /**
     * Milliseconds of inactivity before the frame fades out. Each reset removes the pending
     * runnable and posts it again with this delay.
     */
    internal val uiHideTime = 5000
    /**
     * Set when a list item or btnDown gains focus, and cleared when a tab label gains focus.
     */
    private var isFocusItem = false
    /**
     * True while the TV tab is active and false while the radio tab is; only the tab setup code
     * writes it.
     */
    private var isTvChannel = true
    private lateinit var channelList: LinearLayout
    private lateinit var tvChannels: TextView
    private lateinit var radioChannels: TextView
    private lateinit var tvChannelsList: ListRowView
    private lateinit var radioChannelsList: ListRowView
    private lateinit var showChannels: LinearLayout
    private lateinit var dialogFrame: FrameLayout
    private lateinit var tvLine: View
    private lateinit var radioLine: View
    private lateinit var tvLayout: LinearLayout
    private lateinit var radioLayout: LinearLayout
    private lateinit var btnDown: ImageView

    /**
     * Callbacks to the owner. onSelectItem receives the channel chosen from either list, and
     * btnDown fires sendSignal.
     */
    interface SelectItemListener{
        fun onSelectItem(channel: Channel)
        fun sendSignal()
    }

    init {
        this.dialog = Dialog(activity, R.style.GeneralDialogTheme)
        this.dialog.setContentView(R.layout.dialog_channel_list)
        // Both outside touches and BACK cancel the dialog, though the key listener below also
        // reacts to BACK.
        this.dialog.setCanceledOnTouchOutside(true)
        this.dialog.setCancelable(true)

        showChannels = this.dialog.findViewById(R.id.show_channels)
        channelList = this.dialog.findViewById(R.id.channel_list)
        tvChannels = this.dialog.findViewById(R.id.tv_text)
        radioChannels = this.dialog.findViewById(R.id.radio_text)
        tvChannelsList = this.dialog.findViewById(R.id.tv_channels_list)
        radioChannelsList = this.dialog.findViewById(R.id.radio_channels_list)
        dialogFrame = this.dialog.findViewById(R.id.dialog_channel)
        tvLine = this.dialog.findViewById(R.id.tv_line)
        radioLine = this.dialog.findViewById(R.id.radio_line)
        tvLayout = this.dialog.findViewById(R.id.tv_layout)
        radioLayout = this.dialog.findViewById(R.id.radio_layout)
        btnDown = this.dialog.findViewById(R.id.btn_down)

        // The frame starts half transparent; the AnimationsUtil fade calls change it afterwards.
        dialogFrame.alpha = 0.5f

        // This local handler and runnable r form the auto-hide timer used by every listener in
        // init. The class-level handler field is a separate object that only setTalkback uses.
        val handler = Handler()
        val r: Runnable = Runnable {
            // With TalkBack enabled the frame never fades out, so spoken navigation is not cut
            // off.
            if (DeviceUtil.isTalkbackEnabled(activity) == false){
                AnimationsUtil.animFadeOut(dialogFrame)
            }
        }
        handler.postDelayed(r, uiHideTime.toLong())

        // Both rows get zero item spacing and a 32 dp left padding, converted to pixels for the
        // screen density.
        tvChannelsList.gridView.setItemSpacing(0)
        tvChannelsList.gridView.setPadding(SupportUtil.convertDpToPixel(activity, 32), 0, 0, 0)
        radioChannelsList.gridView.setItemSpacing(0)
        radioChannelsList.gridView.setPadding(SupportUtil.convertDpToPixel(activity, 32), 0, 0, 0)

        // Both adapters receive playingChannel at construction, before any selection changes it.
        var adapterTv = ChannelListAdapter(object : ChannelListAdapter.SelectItemListener {
            override fun onSelectItem(channel: Channel) {
                playingChannel = channel
                AnimationsUtil.animFadeOut(dialogFrame)
                mListener.onSelectItem(channel)
            }

            // While a TV item has focus, the radio label is unfocusable, so D-pad moves out of the
            // list cannot land on the other tab. The label becomes focusable again when the TV
            // label regains focus.
            override fun onFocus(hasFocus: Boolean) {
                if (hasFocus){
                    isFocusItem = true
                    radioChannels.isFocusable = false
                }
            }
        }, playingChannel)
        // In educational mode the list is filled only when App.eduChannels has at least one
        // channel. The radio tab is then hidden, and the TV tab is styled as active directly
        // instead of through its focus listener, with both labels made unfocusable.
        if(isEduChannel) {
            if (App.eduChannels != null && !App.eduChannels.isNullOrEmpty()) {
                adapterTv.setChannelList(App.eduChannels!!)

                radioChannelsList.visibility = View.INVISIBLE
                radioLayout.visibility = View.INVISIBLE
                // Pointing nextFocusRightId at the label itself keeps D-pad right from leaving it.
                tvChannels.nextFocusRightId = R.id.tv_text
                tvChannels.isFocusable = false
                if (radioLine.isVisible)
                    tvChannelsList.gridView.selectedPosition = 0

                tvChannels.setTextColor(activity.resources.getColor(R.color.white))
                tvLine.visibility = View.VISIBLE
                radioChannels.setTextColor(activity.resources.getColor(R.color.white_40))
                radioLine.visibility = View.GONE
                tvLayout.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                isTvChannel = true
                tvChannelsList.visibility = View.VISIBLE
                radioChannelsList.visibility = View.GONE
                radioChannels.isFocusable = false
                isFocusItem = false
            }
        } else {
            // If the livestream list is null or empty, the TV adapter gets no channel list here.
            if (App.livestreamChannels != null && !App.livestreamChannels.isNullOrEmpty())
                adapterTv.setChannelList(App.livestreamChannels!!)
        }

        tvChannelsList.gridView.adapter = adapterTv
        val adapterRadio = RadioListAdapter(object : RadioListAdapter.SelectItemListener {
            override fun onSelectItem(channel: Channel) {
                playingChannel = channel
                AnimationsUtil.animFadeOut(dialogFrame)
                mListener.onSelectItem(channel)
            }

            override fun onFocus(hasFocus: Boolean) {
                if (hasFocus){
                    isFocusItem = true
                    tvChannels.isFocusable = false
                }
            }
        }, playingChannel)
        // Unlike the TV lists, an empty radio list is still passed to the adapter; only null is
        // skipped.
        if (App.radioChannels != null) {
            adapterRadio.setChannelList(App.radioChannels!!)
        }
        radioChannelsList.gridView.adapter = adapterRadio


        // Focusing the TV label makes its tab active. If the radio tab was active (radioLine
        // visible), the TV list first resets to its first item. Then the colours and underlines
        // swap, the label scales to 1.1 over 150 ms and the hide timer restarts. Losing focus only
        // scales the label back to 1.
        tvChannels.setOnFocusChangeListener { view, b -> if (b) {
            if (radioLine.isVisible)
                tvChannelsList.gridView.selectedPosition = 0

            tvChannels.setTextColor(activity.resources.getColor(R.color.white))
            tvLine.visibility = View.VISIBLE
            radioChannels.setTextColor(activity.resources.getColor(R.color.white_40))
            radioLine.visibility = View.GONE
            tvLayout.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
            handler.removeCallbacks(r)
            handler.postDelayed(r, uiHideTime.toLong())
            isTvChannel = true
            tvChannelsList.visibility = View.VISIBLE
            radioChannelsList.visibility = View.GONE
            radioChannels.isFocusable = true
            isFocusItem = false
        } else {
            tvLayout.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }
        }
        // Initial focus goes to the TV label, which runs the listener above, so the TV tab starts
        // active.
        tvChannels.requestFocus()
        // Mirrors the TV label listener for the radio tab, and makes the TV label focusable again.
        radioChannels.setOnFocusChangeListener { view, b -> if (b ) {
            if (tvLine.isVisible)
                radioChannelsList.gridView.selectedPosition = 0

            radioChannels.setTextColor(activity.resources.getColor(R.color.white))
            radioLine.visibility = View.VISIBLE
            tvChannels.setTextColor(activity.resources.getColor(R.color.white_40))
            tvLine.visibility = View.GONE
            radioLayout.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
            handler.removeCallbacks(r)
            handler.postDelayed(r, uiHideTime.toLong())
            isTvChannel = false
            radioChannelsList.visibility = View.VISIBLE
            tvChannelsList.visibility = View.GONE
            tvChannels.isFocusable = true
            isFocusItem = false
        } else {
            radioLayout.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }
        }
        // Moving between items in either list counts as activity and pushes the fade-out back by
        // uiHideTime.
        tvChannelsList.gridView.setOnChildSelectedListener { _, _, _, _ ->
            handler.removeCallbacks(r)
            handler.postDelayed(r, uiHideTime.toLong())
        }
        radioChannelsList.gridView.setOnChildSelectedListener { _, _, _, _ ->
            handler.removeCallbacks(r)
            handler.postDelayed(r, uiHideTime.toLong())
        }
        // Enter or D-pad centre reopens the picker, moving focus to the radio tab when the playing
        // channel's type is "radyo" and to the TV tab otherwise. BACK finishes the host activity,
        // yet the listener still returns false for it.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // If the frame is visible and show_channels is gone, the key returns false and
                    // reaches the focused view, so Enter can pick an item. A hidden frame, or a
                    // visible show_channels, falls through to reopen the picker.
                    if (dialogFrame.isVisible && !showChannels.isVisible) return@setOnKeyListener false
                    AnimationsUtil.animFadeIn(dialogFrame)
                    showChannels.visibility = View.GONE
                    dialogFrame.clearFocus()
                    channelList.visibility = View.VISIBLE
                    if (playingChannel.type == "radyo") {
                        radioChannels.requestFocus()
                    } else {
                        tvChannels.requestFocus()
                    }
                    handler.removeCallbacks(r)
                    handler.postDelayed(r, uiHideTime.toLong())
                    return@setOnKeyListener true
                } else if (keyCode == KeyEvent.KEYCODE_BACK){
                    activity.finish()
                }
            }
            return@setOnKeyListener false
        }
        // btnDown rests at 40% alpha, and rises to full alpha and 1.1 scale while it has focus.
        btnDown.alpha = 0.4f
        btnDown.setOnClickListener {
            // The pending hide runnable is cancelled before the manual fade-out, so no second fade
            // is queued. The owner is then notified through sendSignal.
            handler.removeCallbacks(r)
            AnimationsUtil.animFadeOut(dialogFrame)
            mListener.sendSignal()
        }
        btnDown.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus){
                isFocusItem = true
                handler.removeCallbacks(r)
                handler.postDelayed(r, uiHideTime.toLong())
                btnDown.animate().alpha(1f).scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
            } else {
                btnDown.animate().alpha(0.4f).scaleX(1f).scaleY(1f).setDuration(150).start()
            }
        }
        // Any accessibility event sent from inside the frame, such as TalkBack moving focus,
        // restarts the hide timer.
        dialogFrame.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                handler.removeCallbacks(r)
                handler.postDelayed(r, uiHideTime.toLong())
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }

    /**
     * Milliseconds after show() before the focused view is announced to accessibility services.
     */
    private val talkbackDelay = 4000
    private var handler:Handler = Handler()
    private var task: Runnable? = null

    fun show() {
        // show() does nothing when FragmentUtil.isActivityDown reports the activity as down.
        if (!FragmentUtil.isActivityDown(activity)) {
            AnimationsUtil.animFadeIn(dialogFrame)
            showChannels.visibility = View.GONE
            channelList.visibility = View.VISIBLE
            var adapterTv: ListRowView = tvChannelsList
            // The TV adapter is refreshed on each show so its rows redraw against current data;
            // the radio adapter is not refreshed here.
            adapterTv.gridView.adapter?.let { it.notifyDataSetChanged() }
            dialog.show()
            setTalkback()
        }
    }

    /**
     * First cancels any announcement still pending from an earlier show. It then posts a new one
     * that, after talkbackDelay, sends TYPE_VIEW_FOCUSED from whichever view inside the frame
     * holds focus, or sends nothing if no view does.
     */
    private fun setTalkback(){
        task?.let { handler.removeCallbacks(it) }
        task = Runnable {
            dialogFrame.findFocus()?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        handler.removeCallbacks(task!!)
        handler.postDelayed(task!!, talkbackDelay.toLong())
    }

    fun dismiss() {
        dialog.dismiss()
    }

}
