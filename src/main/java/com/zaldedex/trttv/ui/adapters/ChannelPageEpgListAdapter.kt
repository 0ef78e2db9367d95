/*
 * Shows the start of a channel's schedule as a row of at most four program cards. The first card
 * is sized to a quarter of the usable screen width and shows a description. The second card is
 * labelled "Sırada", and the fourth card shows a button that opens the EPG screen in MainActivity.
 * Calling requestFocusStreaming rebinds the fourth card so that its button takes focus.
 */
package com.zaldedex.trttv.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardChannelEpgBinding
import com.zaldedex.trttv.network.models.Program
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.DateUtil
import com.zaldedex.trttv.utils.SupportUtil

class ChannelPageEpgListAdapter(allPrograms: List<Program>) :
    RecyclerView.Adapter<ChannelPageEpgListAdapter.ViewHolder>() {
    /**
     * Set once in init to at most the first four programs. subList returns a view onto
     * allPrograms, not a copy.
     */
    var programs: List<Program>
    private var isFocusStreaming = false

    /**
     * The item is rebound during a later layout pass, so the flag is already true when setData
     * runs. The flag is never cleared.
     */
    fun requestFocusStreaming() {
        this.notifyItemChanged(3)
        isFocusStreaming = true
    }

    init {
        // For example, 7 programs keep the first 4, 2 programs keep both, and 0 programs give an
        // empty list.
        programs = if (allPrograms.size > 4) {
            allPrograms.subList(0, 4)
        } else {
            allPrograms.subList(0, allPrograms.size)
        }

    }


    inner class ViewHolder(val binding: CardChannelEpgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(program: Program, position: Int) {
            val width: Int
            val height: Int
            when (position) {
                0 -> {
                    // Screen width minus four item spaces and one page margin, split four ways.
                    // For example, with a width of 1920, a space of 20 and a margin of 60, the
                    // result is (1920 − 80 − 60) / 4 = 445.
                    width = (SupportUtil.getScreenSize(itemView.context)[0]
                            - itemView.context.resources.getDimensionPixelSize(R.dimen.square_item_space) * 3
                            - itemView.context.resources.getDimensionPixelSize(R.dimen.channel_page_margin) -
                            itemView.context.resources.getDimensionPixelSize(R.dimen.square_item_space)) / 4

                    // Keeps a 201:113 aspect ratio; with a width of 445, the height is 445 × 113 /
                    // 201 = 250 after integer division.
                    height = width * 113 / 201
                    binding.description1.visibility = View.VISIBLE
                    binding.epgButton.visibility = View.INVISIBLE

                }
                1 -> {
                    // The smaller cards scale with the screen width over 960; a width of 1920
                    // gives 260 × 226.
                    width =
                        SupportUtil.getScreenSize(itemView.context)[0] * 130 / (960)
                    height =
                        SupportUtil.getScreenSize(itemView.context)[0] * 113 / (960)
                    binding.description1.visibility = View.VISIBLE
                    binding.epgButton.visibility = View.INVISIBLE
                    binding.description1.text = "Sırada"

                }
                2 -> {
                    width =
                        SupportUtil.getScreenSize(itemView.context)[0] * 130 / (960)
                    height =
                        SupportUtil.getScreenSize(itemView.context)[0] * 113 / (960)
                    binding.description1.visibility = View.INVISIBLE
                    binding.epgButton.visibility = View.INVISIBLE

                }
                else -> {
                    width =
                        SupportUtil.getScreenSize(itemView.context)[0] * 130 / (960)
                    height =
                        SupportUtil.getScreenSize(itemView.context)[0] * 113 / (960)
                    binding.description1.visibility = View.INVISIBLE
                    binding.epgButton.visibility = View.VISIBLE
                }
            }
            val layoutParams = FrameLayout.LayoutParams(width, height)

            itemView.layoutParams = layoutParams
            val imageParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.epgButton.setOnClickListener {
                (itemView.context as MainActivity).showEpg()
            }
            // Each bind calls this once the flag is set. On rows 0–2 the button is INVISIBLE, so
            // requestFocus fails there, and only the fourth card's visible button can take focus.
            if (isFocusStreaming) {
                binding.epgButton.requestFocus()

            }
            binding.epgButton.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.epgButton.background =
                        itemView.context.resources.getDrawable(R.drawable.btn_border_focus)
                    binding.description2.setTextColor(Color.BLACK)
                } else {
                    binding.epgButton.background =
                        itemView.context.resources.getDrawable(R.drawable.btn_border_unfocus)
                    binding.description2.setTextColor(Color.WHITE)

                }
            }

            binding.time.text = DateUtil.getFormattedDate(program.starttime)
            binding.shomName.text = program.title

        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            CardChannelEpgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(programs.get(position), position)
    }

    override fun getItemCount(): Int = if (programs.size <= 4) programs.size else 4
}
