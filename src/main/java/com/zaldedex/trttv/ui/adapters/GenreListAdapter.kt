/*
 * Lists genres as a vertical menu whose first row is a fixed genres title with a back marker and
 * whose later rows each open one genre. Row 0 is the header, so the count is one more than the
 * genre list and row n shows genres[n - 1]; an empty list still shows the header. Focus colors and
 * left-key handling are set once per holder, while click targets are rebound on each bind.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemCategoryBinding
import com.zaldedex.trttv.network.models.Genre
import com.zaldedex.trttv.ui.MainActivity

class GenreListAdapter(
    private var genres: List<Genre>,
) :
    RecyclerView.Adapter<GenreListAdapter.ViewHolder>() {

    /**
     * Receives backClicked when the header row is clicked; with none set, that click does nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setOnClikedListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        if (position == 0) {
            holder.setTitle()
        } else {
            holder.setGenre(position)
        }
    }

    override fun getItemCount(): Int {
        return genres.size + 1
    }

    inner class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.icon.visibility = View.GONE
            // A focused row turns white with black text; an unfocused row is transparent with
            // dimmed white text.
            binding.itemMenu.setOnFocusChangeListener(View.OnFocusChangeListener { view, b ->
                if (b) {
                    binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
                    binding.title.setTextColor(itemView.context.resources.getColor(R.color.black))
                    binding.back.setTextColor(itemView.context.resources.getColor(R.color.black))
                } else {
                    binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
                    binding.title.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                    binding.back.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                }
            })
            binding.itemMenu.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // A left press hands focus back to the hosting MainActivity's menu and
                    // consumes the key; every other key falls through to default handling.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        (itemView.context as MainActivity).focusMenu()
                        return@OnKeyListener true
                    }
                }
                return@OnKeyListener false
            })

        }

        fun setTitle() {
            binding.title.setText(itemView.context.getString(R.string.genres))
            binding.itemMenu.setOnClickListener(View.OnClickListener {
                itemClickListener?.backClicked()
            })
            // The back marker is shown here and hidden in setGenre because a recycled holder may
            // previously have shown the other row type.
            binding.back.visibility=View.VISIBLE
        }

        fun setGenre(position: Int) {
            binding.back.visibility=View.GONE
            // Offset by one for the header row, e.g. position 3 shows genres[2].
            val genre = genres[position - 1]
            binding.title.setText(genre.value)
            binding.itemMenu.setOnClickListener(View.OnClickListener {
                (itemView.context as MainActivity).showGenre(genre.key)
            })
        }
    }

    public interface ItemClickListener {
        public fun backClicked()
    }
}
