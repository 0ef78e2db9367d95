/*
 * Shows the user's saved list as fixed-size poster cards in a RecyclerView, with an edit mode
 * where clicking a card opens a removal preview instead of the detail screen. onBindViewHolder
 * passes each Content and its index to ViewHolder.setData, which sizes the card, sets the focus
 * and click listeners and moves focus back to the last focused index. When a removal is confirmed
 * in the preview, updateMyList deletes the item on the server, updates the App-wide newMyListShows
 * cache and removes the item from showList. It then tells DeletedListener whether any items are
 * left.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardMylistItemBinding
import com.zaldedex.trttv.dialogs.MyListItemPreviewDialog
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.SupportUtil
import okhttp3.ResponseBody

class MyListAdapter(var showList: ArrayList<Content>) : RecyclerView.Adapter<MyListAdapter.ViewHolder>() {
    private var isEditMode = false
    /**
     * Index of the card that last gained focus. setFocusItem rebinds that index, and setData then
     * requests focus for it.
     */
    private var lastFocusedItem = 0
    private var deletedListener: DeletedListener? = null

    fun setOnDeletedListener(listener: DeletedListener) {
        deletedListener = listener
    }

    fun editMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        // Rebinds every card so the delete icon visibility and the click behaviour switch
        // together.
        notifyDataSetChanged()
    }

    interface DeletedListener {
        /**
         * isExistItem is false when the removal emptied the list and true otherwise.
         */
        fun deleted(isExistItem: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = CardMylistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = showList[position]
        holder.setData(content, position)
    }

    override fun getItemCount(): Int {
        return showList.size
    }

    fun setFocusItem() {
        notifyItemChanged(lastFocusedItem)
    }

    inner class ViewHolder(val binding: CardMylistItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(content: Content, position: Int) {
            // Five cards per row, fitted to the screen width minus spacing and the left margin
            val spaceBtwItems = 4 * itemView.context.resources.getDimensionPixelSize(R.dimen.genre_item_space)
            val leftNavOffset = 15 * 2 + itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin)
            val itemCount = 5
            // Subtracts the four gaps between five cards and the left offset, then divides with
            // integer division.
            val width = (SupportUtil.getScreenSize(itemView.context)[0] - (spaceBtwItems) - leftNavOffset) / itemCount
            // Keeps a 107:60 aspect ratio. For example, a width of 321 px gives 321 * 60 / 107 =
            // 180 px.
            val height = width * 60 / 107

            val params = BaseCardView.LayoutParams(width, height)
            val densityPixelSpaceBtwItems = SupportUtil.convertDpToPixel(itemView.context, 16)
            params.setMargins(0, densityPixelSpaceBtwItems, 0, SupportUtil.convertDpToPixel(itemView.context, 16))

            val imageUrl = content.show?.mainImageWithLogoUrl
            SupportUtil.loadImage(itemView.context, imageUrl, binding.posterIv, content.show?.color, width, height)
            binding.card.layoutParams = params
            binding.card.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.card.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
                    binding.overlay.visibility = View.INVISIBLE
                    // position is the index captured when this card was bound. Storing it lets a
                    // later rebind restore focus to this card.
                    lastFocusedItem = position
                } else {
                    binding.card.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }
            binding.card.setOnClickListener {
                if (isEditMode) {
                    // Reads the show from showList through the bound position, not through the
                    // captured content object.
                    val previewDialog = MyListItemPreviewDialog(itemView.context as Activity, showList[position].show?.mainImageWithLogoUrl, showList[position].show?.color)
                    previewDialog.setRemoveItemListener(object : MyListItemPreviewDialog.RemoveItemListener {
                        override fun onRemove() {
                            (itemView.context as MainActivity).onLoading()
                            // The loading state starts here, and onLoaded ends it in both the
                            // success and the error callback.
                            updateMyList(position)
                        }
                    })
                    previewDialog.show()

                } else {
                    val activity = itemView.context as MainActivity
                    activity.showDeatil(content.show?.showKey, "/listem")
                }
            }

            if (isEditMode) {
                binding.delete.visibility = View.VISIBLE
            } else {
                binding.delete.visibility = View.INVISIBLE
            }
            if (lastFocusedItem == position) {
                itemView.requestFocus()
            }
            binding.card.contentDescription = content.show?.title
        }

        fun updateMyList(position: Int) {
            val user = App.user
            ApiUtils.requests.deleteFromMyList(user?.token, user?.activeProfile?.profileId, showList[position].show?.id).enqueue(object : RetryableCallback<Boolean>(itemView.context as Activity, false) {
                override fun onSuccess(response: Boolean) {
                    // Everything below runs only when the server returns true.
                    if (response) {
                        App.forceRefreshMyList = true
                        (itemView.context as MainActivity).onLoaded()
                        // The flag is cleared and the cache is updated before removeAt, because
                        // both steps read showList[position].
                        showList[position].show?.onMyList = false
                        updateNewMemberForMyList(showList[position].show, false)
                        showList.removeAt(position)
                        // A size below 1 means the deletion left the list empty.
                        if (showList.size < 1) {
                            deletedListener?.deleted(false)
                        } else {
                            deletedListener?.deleted(true)
                        }
                    }
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    (itemView.context as MainActivity).onLoaded()
                }
            })
        }

        /**
         * Sets onMyList to isAdded on every cached show whose id matches, so duplicate entries are
         * all updated. If no entry matches, the show object itself is appended. A null show leaves
         * the cache untouched.
         */
        fun updateNewMemberForMyList(show: Show?, isAdded: Boolean) {
            var suc = false
            if (show != null) {
                for (item in App.newMyListShows) {
                    if (item.id == show.id) {
                        suc = true
                        item.onMyList = isAdded
                    }
                }
                if (!suc) {
                    val item = show
                    App.newMyListShows.add(item)
                }
            }
        }

    }
}
