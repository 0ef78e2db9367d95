/*
 * Shows a dialog with six fixed playback speeds in a single-column list, plus a close button.
 * Everything is built in the constructor. show(speed) fades the frame in, marks the matching speed
 * and opens the dialog. Choosing a speed or pressing close fades the frame out and calls
 * sendSignal; choosing a speed also calls onSelectItem. Neither path closes the Dialog itself,
 * which is left to dismiss().
 */
package com.zaldedex.trttv.dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.FrameLayout

import androidx.leanback.widget.ListRowView
import androidx.recyclerview.widget.GridLayoutManager

import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.SpeedItem
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.FragmentUtil

class PlaybackSpeedListDialog(private val activity: Activity, private val selectItemListener: SelectItemListener) {

    private lateinit var dialog: Dialog
    private lateinit var closeButton: Button
    private lateinit var playbackSpeedList: ListRowView
    /**
     * Nullable, but init() always assigns it before any public call.
     */
    private var playbackSpeedsAdapter: PlaybackSpeedListAdapter? = null
    private lateinit var dialogFrame: FrameLayout

    private var speedList : ArrayList<SpeedItem>? = null

    init {
        init()
    }

    // Dialog listener interface //

    interface SelectItemListener {
        fun onSelectItem(speed: SpeedItem)
        fun onFocus()
        fun sendSignal()

    }

    private fun init() {

        dialog = Dialog(activity, R.style.GeneralDialogTheme)
        dialog.setContentView(R.layout.dialog_card_play_speed)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        closeButton = dialog.findViewById(R.id.btn_close)
        playbackSpeedList = dialog.findViewById<ListRowView>(R.id.playback_speed_list)
        dialogFrame = dialog.findViewById(R.id.player_speed_container)
        // The frame starts at half alpha. show() fades it in through AnimationsUtil.
        dialogFrame.alpha = 0.5f

        // Playback speeds adapter init //
        playbackSpeedsAdapter =
            PlaybackSpeedListAdapter(object : PlaybackSpeedListAdapter.SelectItemListener {
                // Order on selection: fade out, then sendSignal, then onSelectItem with the chosen
                // speed. The dialog stays open.
                override fun onSelectItem(speed: SpeedItem) {
                    AnimationsUtil.animFadeOut(dialogFrame)
                    selectItemListener.sendSignal()
                    selectItemListener.onSelectItem(speed)
                }
                // hasFocus is dropped, so onFocus fires on both focus gain and focus loss of a
                // row.
                override fun onFocus(hasFocus: Boolean) {
                    selectItemListener.onFocus()
                }
            })

        // Init playback speedList //
        speedList = ArrayList(6)
        speedList?.add(SpeedItem(0.5f, "0.5x", R.drawable.ic_play_speed_0))
        // The value 1.0f is labeled "Normal". The float values are what show() matches against.
        speedList?.add(SpeedItem(1.0f, "Normal", R.drawable.ic_play_speed_1))
        speedList?.add(SpeedItem(1.25f, "1.25x", R.drawable.ic_play_speed_2))
        speedList?.add(SpeedItem(1.5f, "1.5x", R.drawable.ic_play_speed_3))
        speedList?.add(SpeedItem(1.75f, "1.75x", R.drawable.ic_play_speed_4))
        speedList?.add(SpeedItem(2.0f, "2x", R.drawable.ic_play_speed_5))

        // The adapter keeps this same list instance, so items taken from speedList in show() pass
        // the adapter's identity check.
        playbackSpeedsAdapter?.setSpeedList(speedList!!)

        // Single-column speed list //
        playbackSpeedList.gridView.layoutManager = GridLayoutManager(activity, 1)
        playbackSpeedList.gridView.setItemSpacing(0)
        playbackSpeedList.gridView.setPadding(0, 0, 0, 0)
        playbackSpeedList.gridView.adapter = playbackSpeedsAdapter
        playbackSpeedList.gridView.setOnChildSelectedListener { parent, view, position, id -> }

        // The close button stays dimmed at 0.4 until it is focused. Focus animates it to full
        // alpha and 1.1 scale over 150 ms, and losing focus reverses this.
        closeButton.alpha = 0.4f
        closeButton.setOnClickListener {
            AnimationsUtil.animFadeOut(dialogFrame)
            selectItemListener.sendSignal()
        }
        // Buttons Focus listener //
        closeButton.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                closeButton.animate().alpha(1f).scaleX(1.1f).scaleY(1.1f).setDuration(150).start()
                // Unlike the list rows, the close button reports only focus gain.
                selectItemListener.onFocus()
            } else {
                closeButton.animate().alpha(0.4f).scaleX(1f).scaleY(1f).setDuration(150).start()
            }
        }
    }

    // Function to display the dialog //

    fun show(speed: Float) {
        if (!FragmentUtil.isActivityDown(activity)) {
            AnimationsUtil.animFadeIn(dialogFrame)
            // Matching uses exact float equality. show(1.0f) marks "Normal", while show(0.8f)
            // matches nothing and leaves the previously marked speed in place.
            speedList?.firstOrNull{it.speedValue == speed} ?. let {
                playbackSpeedsAdapter?.setCurrentSpeed(it)
            }
            dialog.show()

        }
    }

    // Function to dismiss the dialog //

    fun dismiss() {
        // Closes the dialog without calling any listener method.
        dialog.dismiss()
    }

}
