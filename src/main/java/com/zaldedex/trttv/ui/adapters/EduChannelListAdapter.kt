/*
 * Shows a horizontal list of education channels as focusable cards for a D-pad interface.
 * RecyclerView inflates a binding in onCreateViewHolder, and onBindViewHolder passes the position
 * to setData. setData fills in the title and two images, then sets the focus, click and key
 * listeners and the layout on the card. These are set again on every bind, so a recycled holder
 * always reflects the item it currently shows.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemEducationChannelBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

/**
 * getItemCount and setData both read eduChannels directly, so assigning a new list changes what
 * they return, but the views only refresh after the adapter is notified.
 */
class EduChannelListAdapter(var eduChannels: List<Channel>) :
        RecyclerView.Adapter<EduChannelListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EduChannelListAdapter.ViewHolder {
        // Passing false leaves attaching the view to RecyclerView.
        val binding: ItemEducationChannelBinding =
                ItemEducationChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EduChannelListAdapter.ViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun getItemCount(): Int {
        return eduChannels.size
    }

    inner class ViewHolder(val binding: ItemEducationChannelBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun setData(position: Int) {
            // Indexes the list with the bound position, so that position must be below
            // eduChannels.size.
            val itemModel = eduChannels[position]
            binding.title.text = itemModel.title
            SupportUtil.loadImageWCacheNone(itemView.context, itemModel.thumbnail, binding.img, "", 0, 0)
            SupportUtil.loadImageWCacheNone(itemView.context, itemModel.squareLogo, binding.icon,
                    "", 0, 0)

            // A focused card scales to 1.05 over 200 ms and hides both overlays, and losing focus
            // reverses this, so only the focused card shows without the overlay.
            binding.card.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            binding.card.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200)
                                    .start()
                            binding.overlay.visibility = View.INVISIBLE
                            binding.overlayIcon.visibility = View.INVISIBLE
                        } else {
                            binding.card.animate().scaleX(1.00f).scaleY(1.00f).setDuration(200)
                                    .start()
                            binding.overlay.visibility = View.VISIBLE
                            binding.overlayIcon.visibility = View.VISIBLE
                        }
                    }

            // The click opens LiveActivity with the channel captured at bind time, plus the
            // "isEduChannel" and "source_path" extras.
            binding.card.setOnClickListener {
                NavigationUtil.goActivityWExtra(
                        itemView.context,
                        LiveActivity::class.java,
                        "channel", itemModel,
                        "isEduChannel",true,
                        "source_path", "education"
                )
            }

            // Pressing left on the first card moves focus back to the main menu.
            binding.card.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Position is the value captured at bind, so only the card bound at index
                        // 0 moves focus to the menu.
                        if(position == 0){
                            (itemView.context as MainActivity).focusMenu()
                            return@OnKeyListener true
                        }
                    }
                }
                // Returning false for other keys and positions lets the default focus search
                // handle them.
                false
            })

            // The WRAP_CONTENT params and padding of 20, 5, 12 and 5 dp (left, top, right, bottom)
            // are applied again on each bind, replacing whatever the inflated layout set.
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            binding.card.setPadding(
                    SupportUtil.convertDpToPixel(itemView.context, 20),
                    SupportUtil.convertDpToPixel(itemView.context, 5),
                    SupportUtil.convertDpToPixel(itemView.context, 12),
                    SupportUtil.convertDpToPixel(itemView.context, 5)
            )
            binding.card.layoutParams = params
        }
    }
}
