/*
 * Shows episode cards for a list of Video items and reports clicks, focus gains and up presses to
 * the single VideoClickedListener given in the constructor. Each bind sizes the card from the
 * screen width, picks the title text by content category, loads the image at that size, and
 * installs focus, click and key listeners. updateList swaps the whole list and redraws every row.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.databinding.ItemVideoEpisodeBinding
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.utils.SupportUtil

class VideoEpisodesListAdapter(var videos: ArrayList<Video>, private val videoClickedListener: VideoClickedListener): RecyclerView.Adapter<VideoEpisodesListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemVideoEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videos[position]
        holder.setData(item)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    interface VideoClickedListener {
        fun onClick(video: Video)
        fun onUpFocus()
        fun onFocus()
    }

    fun updateList(videoList: ArrayList<Video>) {
        // Keeps the given list object itself rather than a copy, so later changes the caller makes
        // to it show up at the next bind.
        videos = videoList
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemVideoEpisodeBinding): RecyclerView.ViewHolder(binding.root) {
        fun setData(video: Video) {
            // Card width derived from screen width, height kept at 16:9
            val width = ((SupportUtil.getScreenSize(itemView.context)[0] - 112 - 150) / 5.25).toInt()
            val height = (width * 90 / 160)

            val parameter = FrameLayout.LayoutParams(
                width, height
            )
            binding.imgEpisode.layoutParams = parameter
            binding.overlay.layoutParams = parameter

            // Only the exact value education shows cmsTitle. Any other category, including null,
            // shows the episode number with a fixed suffix.
            if (video.contentCategory == "education") {
                binding.episode.text = video.cmsTitle
            } else {
                binding.episode.text = "${video.episode}.Bölüm"
            }
            binding.episodeDescription.text = video.description

            // The image is requested at the same computed size as the card.
            SupportUtil.loadImage(itemView.context, video.mainImageUrl, binding.imgEpisode, "", width, height)

            // On focus the card grows to 1.1x over 200 ms, the overlay hides and onFocus fires.
            // Losing focus reverses the scale and the overlay but sends no callback.
            binding.card.setOnFocusChangeListener { view, b ->
                if (b) {
                    binding.card.animate()
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(200)
                        .start()
                    binding.overlay.visibility = View.INVISIBLE
                    videoClickedListener.onFocus()
                } else {
                    binding.card.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(200)
                        .start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }


            binding.card.setOnClickListener {
                videoClickedListener.onClick(video)
            }

            // Up is reported to the listener but never consumed, so default focus navigation still
            // moves up afterwards. Every key returns false.
            binding.card.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        videoClickedListener.onUpFocus()
                    }
                }

                return@setOnKeyListener false
            }
        }
    }
}
