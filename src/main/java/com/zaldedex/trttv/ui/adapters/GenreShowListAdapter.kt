/*
 * Fills a grid of show posters for a genre, five per row, and opens a show's detail screen on
 * click. Each bind sizes the card from the screen width, loads the poster tinted with the show's
 * color, and wires a focus zoom plus a click that passes the show key along with the adapter's
 * sourcePath.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardGridBinding
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.SupportUtil

class GenreShowListAdapter(
    var showList: List<Content>,
    var sourcePath: String
) : RecyclerView.Adapter<GenreShowListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CardGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(showList.get(position))
    }

    override fun getItemCount(): Int {
        return showList.size
    }


    inner class ViewHolder(val binding: CardGridBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(content: Content) {

            // five cards per row, height in a 107:60 ratio
            val w =
                (SupportUtil.getScreenSize(itemView.context)[0] - itemView.context.resources.getDimensionPixelSize(R.dimen.genre_show_item_space) * 4 - itemView.context.resources.getDimensionPixelSize(
                    R.dimen.row_left_margin
                )) / 5
            // Width is the screen width less four gaps and the left margin, split five ways; e.g.
            // a 1920 px screen with 20 px gaps and a 50 px margin gives 1790 / 5 = 358 px wide and
            // 358 * 60 / 107 = 200 px tall.
            val h = w * 60 / 107
            val cardlp = BaseCardView.LayoutParams(w, h)
            cardlp.setMargins(0, SupportUtil.convertDpToPixel(itemView.context, 8), 0, SupportUtil.convertDpToPixel(itemView.context, 8))

            // Show is nullable, so the image url and color may be passed on as null.
            SupportUtil.loadImage(itemView.context, content.show?.mainImageWithLogoUrl, binding.posterIv, content.show?.color,w,h)

            binding.card.layoutParams = cardlp

            // Focus zooms the card by 5 percent and hides the overlay, and losing focus undoes
            // both; like the click handler, it is reassigned on each bind.
            binding.card.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.card.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
                    binding.overlay.visibility = View.INVISIBLE
                } else {
                    binding.card.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }

            // The context must be a MainActivity, and the show key is null when the content has no
            // show.
            binding.card.setOnClickListener(View.OnClickListener {
                (itemView.context as MainActivity).showDeatil(content.show?.showKey, sourcePath)
            })

            // Gives the card a spoken label taken from the show title.
            binding.card.contentDescription = content.show?.title
        }
    }
}
