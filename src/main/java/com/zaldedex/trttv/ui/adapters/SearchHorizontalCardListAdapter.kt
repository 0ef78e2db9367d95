/*
 * Binds search content items into fixed-size cards for a horizontal row, showing at most five.
 * Each bind sizes the card from the screen size, loads the show's image and sets up focus and
 * click handling. Focus changes go to an optional listener set through setOnFocusListener, which
 * the parent row uses to restyle its title. A click opens the show's detail through the hosting
 * activity.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemSearchCardBinding
import com.zaldedex.trttv.enums.TabPath
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.SupportUtil

class SearchHorizontalCardListAdapter(var contentList: List<Content>) :
    RecyclerView.Adapter<SearchHorizontalCardListAdapter.ViewHolder>() {
    /**
     * Null until setOnFocusListener is called. Until then, card focus changes only animate the
     * card and toggle its overlay.
     */
    private var onFocusListener: OnFocusListener? = null

    fun setOnFocusListener(listener: OnFocusListener) {
        onFocusListener = listener
    }

    inner class ViewHolder(val binding: ItemSearchCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(content: Content) {

            // Five cards share three quarters of the usable screen width, with a 72:40 aspect ratio
            val screenSize = SupportUtil.getScreenSize(itemView.context)
            // Integer math divides before it multiplies, so remainders are dropped. With a first
            // screen value of 1920 px and 50 dp as 100 px, (1920 - 100) / 4 * 3 gives 455 * 3 =
            // 1365.
            val totalWidth =
                (screenSize[0] - SupportUtil.convertDpToPixel(itemView.context, 50)) / 4 * 3
            val itemWidth =
                (totalWidth - SupportUtil.convertDpToPixel(itemView.context, 140)) / 5

            // Continuing the example with 140 dp as 280 px, itemWidth is (1365 - 280) / 5 = 217,
            // and cardHeight is 217 * 40 / 72 = 120 after truncation.
            val cardHeight = itemWidth * 40 / 72
            val params = BaseCardView.LayoutParams(itemWidth, cardHeight)
            params.setMargins(0, SupportUtil.convertDpToPixel(itemView.context, 12), 0, SupportUtil.convertDpToPixel(itemView.context, 12))
            binding.card.layoutParams = params

            val imageUrl: String? = content.show?.mainImageWithLogoUrl
            SupportUtil.loadImage(itemView.context, imageUrl, binding.imgShow, content.show?.color, itemWidth, cardHeight)

            // Gaining focus grows the card by 10% over 200 ms and hides the overlay. Losing focus
            // reverses both, and the listener is told in each case.
            binding.card.setOnFocusChangeListener { view: View?, b: Boolean ->
                if (b) {
                    binding.card.animate().scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(200L).start()
                    onFocusListener?.onFocus(true)
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    binding.card.animate().scaleX(1f).scaleY(1f)
                        .setDuration(200L).start()
                    onFocusListener?.onFocus(false)
                    binding.overlay.visibility = View.VISIBLE
                }
            }

            binding.card.setOnClickListener {
                // Requires the item's context to be MainActivity, because the cast throws
                // otherwise.
                val activity = itemView.context as MainActivity
                activity.showDeatil(content.show?.showKey, TabPath.BROWSE.key)
            }

            binding.card.contentDescription = content.show?.title

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(contentList[position])
    }

    override fun getItemCount(): Int {
        // Caps the row at five cards: eight items show five, three items show three, and an empty
        // list shows none.
        return if (contentList.size <= 5) {
            contentList.size
        } else {
            5
        }
    }

    interface OnFocusListener {
        fun onFocus(isFocused: Boolean)
    }
}
