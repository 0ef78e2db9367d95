/*
 * RecyclerView adapter that binds each Avatar to an item view, loads its image and reports clicks
 * through selectItemListener. Focus drives the look: a focused item hides its overlay and shows
 * its border, and an unfocused item does the opposite.
 */
package com.zaldedex.trttv.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemAvatarBinding
import com.zaldedex.trttv.network.models.Avatar
import com.zaldedex.trttv.utils.SupportUtil

class AvatarListAdapter(private val avatarList: List<Avatar>, private val selectItemListener: SelectItemListener) :
    RecyclerView.Adapter<AvatarListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(avatarList[position], position)
    }

    override fun getItemCount(): Int  = avatarList.size

    inner class ViewHolder(val binding: ItemAvatarBinding): RecyclerView.ViewHolder(binding.root) {

        fun setData(avatar: Avatar, position: Int) {
            // Binding position 0 requests focus and highlights the item, so the first avatar
            // starts selected. Other items are dimmed unless they already hold focus, which
            // matters when a recycled view is rebound.
            if(position == 0) {
                itemView.requestFocus()
                binding.overlay.visibility = View.GONE
                binding.border.visibility = View.VISIBLE
            } else if(!itemView.hasFocus()) {
                binding.overlay.visibility = View.VISIBLE
                binding.border.visibility = View.GONE
            }

            SupportUtil.loadImage(itemView.context, avatar.url, binding.img, "", 0, 0)

            // These listeners are replaced on every bind, so a recycled view always reports the
            // avatar it currently shows.
            itemView.setOnFocusChangeListener { _, b ->
                if(b) {
                    binding.overlay.visibility = View.GONE
                    binding.border.visibility = View.VISIBLE
                } else {
                    binding.overlay.visibility = View.VISIBLE
                    binding.border.visibility = View.GONE
                }
            }

            itemView.setOnClickListener {
                selectItemListener.onSelectItem(avatar)
            }
        }

    }

    interface SelectItemListener {
        fun onSelectItem(avatar: Avatar)
    }
}
