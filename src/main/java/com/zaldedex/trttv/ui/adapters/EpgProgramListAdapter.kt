/*
 * Lists the programs of one channel, using one of two views inside the same item layout: a plain
 * view for ordinary programs and a highlighted view for the program flagged isCurrent.
 * onBindViewHolder chooses the path. Each path shows its own view, hides the other, fills in time
 * and title, and installs a focus listener that enlarges and brightens the item. Only the
 * current-program view gets a click listener, which opens LiveActivity for the channel passed to
 * the adapter.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldedex.trttv.databinding.ItemEpgProgramBinding
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.Program
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.utils.DateUtil
import com.zaldedex.trttv.utils.NavigationUtil

import java.util.ArrayList

class EpgProgramListAdapter(
    var channel: Channel,
    var programList: ArrayList<Program>
) :
    RecyclerView.Adapter<EpgProgramListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemEpgProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // programList is read by position and getItemCount reports its size, so the list must not
        // change size without the adapter being notified.
        val program = programList.get(position)
        if (program.isCurrent) {
            holder.setCurrentProgam(program)
        } else {
            holder.setProgram(program)
        }
    }

    override fun getItemCount(): Int {
        return programList.size
    }

    inner class ViewHolder(val binding: ItemEpgProgramBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setProgram(program: Program) {
            // Every holder contains both views, so each bind sets the visibility of both;
            // otherwise a holder reused from a current program would still show the highlighted
            // view.
            binding.itemCurrentProgram.visibility = View.GONE
            binding.itemProgram.visibility = View.VISIBLE
            // Unfocused ordinary items rest at 0.6 alpha, and the focus listener below returns to
            // this value when focus leaves.
            binding.itemProgram.setAlpha(0.6f)
            // When starttime is null or empty, programTime is cleared.
            if (!program.starttime.isNullOrEmpty()) {
                binding.programTime.setText(DateUtil.getFormattedDate(program.starttime))
            } else {
                binding.programTime.setText("")
            }
            binding.programName.setText(program.title)

            // On focus the item scales to 1.05 and becomes fully opaque over 200 ms; on focus loss
            // it scales back to 1 and returns to 0.6 alpha.
            binding.itemProgram.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.itemProgram.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200)
                        .start()
                    binding.itemProgram.setAlpha(1.0f)

                } else {
                    binding.itemProgram.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    binding.itemProgram.setAlpha(0.6f)

                }
            }
        }

        fun setCurrentProgam(program: Program) {
            binding.itemCurrentProgram.visibility = View.VISIBLE
            binding.itemProgram.visibility = View.GONE
            // The current program rests at 0.8 alpha, brighter than the 0.6 of ordinary items, and
            // its focus listener returns to 0.8 when focus leaves.
            binding.itemCurrentProgram.setAlpha(0.8f)
            if (!program.starttime.isNullOrEmpty()) {
                binding.currentProgramTime.setText(DateUtil.getFormattedDate(program.starttime))
            } else {
                binding.currentProgramTime.visibility = View.GONE
            }
            // Fall back to the channel title when the program has none
            if (!program.title.isNullOrEmpty()) {
                binding.currentProgramName.setText(program.title)
            } else if (!channel.title.isNullOrEmpty()) {
                binding.currentProgramName.setText(channel.title)
            }


            binding.itemCurrentProgram.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.itemCurrentProgram.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200)
                        .start()
                    binding.itemCurrentProgram.setAlpha(1.0f)

                } else {
                    binding.itemCurrentProgram.animate().scaleX(1f).scaleY(1f).setDuration(200)
                        .start()
                    binding.itemCurrentProgram.setAlpha(0.8f)

                }
            }

            // The extras are passed as key-value pairs: the adapter's channel under "channel",
            // false under "isEduChannel", and "epg" under "source_path".
            binding.itemCurrentProgram.setOnClickListener({
                NavigationUtil.goActivityWExtra(
                    itemView.context, LiveActivity::class.java,
                    "channel", channel,
                    "isEduChannel", false,
                    "source_path",
                    "epg"
                )

            })


        }
    }
}
