/*
 * Shows the episodes of one show as a horizontal row of image cards and starts the video player
 * when a card is clicked. The initial list comes from the show response, and updateList can later
 * swap it, while the show itself stays the source of the placeholder color and the source path.
 * Each bind sizes the card from the screen width, sets edge margins by position, and wires focus,
 * click and key listeners. A registered OnEpisodeListener is told when a card gains focus and when
 * up is pressed on a card.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemEpisodeBinding
import com.zaldedex.trttv.network.models.ShowResponse
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil
import android.view.View

class EpisodeListAdapter(
    var showResponse: ShowResponse
) : RecyclerView.Adapter<EpisodeListAdapter.ViewHolder>() {

    /**
     * Optional; while null, focus and up-key events are not reported to anyone.
     */
    var onEpisodeListener: OnEpisodeListener? = null
    var videos: List<Video> = emptyList()

    init {
        // Videos start as the show's own contents; updateList can later replace them without
        // touching showResponse.
        videos = showResponse.videos.contents
    }

    fun setEpisodeListener(listener: OnEpisodeListener) {
        this.onEpisodeListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(videos.get(position), position)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    fun updateList(videos: List<Video>) {
        this.videos = videos
        // The whole list is rebound because no diff is computed, which also moves the last-card
        // right margin to the new last item.
        this.notifyDataSetChanged();
    }

    inner class ViewHolder(val binding: ItemEpisodeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(episode: Video, position: Int) {

            // card width for about 5.25 visible cards, height in a 107:60 ratio
            val w = ((SupportUtil.getScreenSize(itemView.context)[0] - 112 - 150) / 5.25).toInt()
            // Integer arithmetic truncates: a 300 px width gives 18000 / 107 = 168 px height.
            val h = w * 60 / 107
            val cardlp =
                FrameLayout.LayoutParams(w, h)
            binding.imgEpisode.layoutParams = cardlp
            binding.overlay.layoutParams = cardlp

            SupportUtil.loadImage(itemView.context, episode.mainImageUrl, binding.imgEpisode, showResponse.show.color,w,h)

            val lp = LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With a single video the first branch wins, so that card gets the left row margin but
            // no right margin. The vertical margin is 15 percent of the height, e.g. 25 px for a
            // 168 px card.
            if (position == 0) {
                val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.row_left_margin)
                val marginV = (h * 0.15).toInt()
                lp.setMargins(margin, marginV, 0, marginV);
            } else if (position == videos.size - 1) {
                val marginV = (h * 0.15).toInt()
                lp.setMargins(0, marginV, SupportUtil.convertDpToPixel(itemView.context, 20), marginV);
            } else {
                val marginV = (h * 0.15).toInt()
                lp.setMargins(0, marginV, 0, marginV);
            }
            binding.card.layoutParams = lp

            // Education items show their CMS title; all others show the episode number with a
            // ".Bölüm" suffix.
            if (episode.contentCategory == "education") {
                binding.episodeTxt.text = episode.cmsTitle
            } else {
                binding.episodeTxt.text = episode.episode.toString() + ".Bölüm"
            }

            binding.episodeDescription.text = episode.description

            // Listeners are reassigned on each bind because holders are recycled and must act on
            // the episode currently shown.
            binding.card.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.card.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).start()
                    binding.overlay.visibility = View.INVISIBLE
                    onEpisodeListener?.onFocus()
                } else {
                    binding.card.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    binding.overlay.visibility = View.VISIBLE
                }
            }

            binding.card.setOnClickListener(View.OnClickListener {
                val path = showResponse.show.path
                // The player receives the episode path and the show's own path as extras and is
                // opened for a result, so the adapter's context must be an Activity.
                NavigationUtil.goActivityWExtraForResult(
                    itemView.context as Activity,
                    VideoPlayerActivity::class.java,
                    showResponse.show,
                    "path",
                    episode.path,
                    "source_path",
                    path
                )

            })

            binding.card.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {

                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
                        onEpisodeListener?.onUpFocus()
                }
                // Returning false leaves the key unconsumed, so the normal upward focus move still
                // happens after onUpFocus.
                return@OnKeyListener false
            })
        }

        private fun updateCard(card: View, selected: Boolean) {

            if (selected) {
                card.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
            } else {
                card.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            }
        }


    }

    public interface OnEpisodeListener {
        fun onFocus()

        fun onUpFocus()

    }
}
