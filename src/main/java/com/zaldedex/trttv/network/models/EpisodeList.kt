/*
 * Gson-mapped list of episodes; count comes from its own JSON key, so it may differ from
 * contents.size.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EpisodeList(
        @SerializedName("contents")
        val contents: List<VideoDetailContent>,
        @SerializedName("count")
        val count: Int
)
