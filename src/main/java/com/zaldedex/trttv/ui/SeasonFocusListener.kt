package com.zaldedex.trttv.ui

import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.adapters.SeasonVodListAdapter
import java.util.ArrayList
import java.util.TreeMap

/**
 * Shows the focused season's episodes in the player's episode row. The playing episode's season
 * opens at that episode; any other season opens at its first episode.
 */
class SeasonFocusListener(
    private val videoMap: TreeMap<Int, ArrayList<Video>>,
    private val playerUI: PlayerUI,
    private val episodeIndex: Int?
) : SeasonVodListAdapter.OnFocusChangeListener {

    // The adapter passes the season key, not the row index.
    override fun onFocus(position: Int) {
        videoMap[position]?.let { videos ->
            playerUI.episodeListAdapter?.updateList(videos)

            val isPlayingSeason = position == playerUI.videoResponse?.video?.season
            val selected = if (isPlayingSeason && episodeIndex != null && episodeIndex >= 0) episodeIndex else 0
            playerUI.videoListRowView?.gridView?.setSelectedPosition(selected)
        }
    }
}
