/*
 * Gson-mapped detail response for one video, bundling that video, the next episode, its show,
 * episode list, metadata and a further video list.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class VideoDetailResponse(
    @field:SerializedName("episodeList")
    val episodeList: EpisodeList,
    @field:SerializedName("metadata")
    val metadata: Metadata,
    @field:SerializedName("nextEpisode")
    val nextEpisode: Video,
    @field:SerializedName("show")
    val show: Show,
    @field:SerializedName("video")
    val video: Video,
    @field:SerializedName("videos")
    val videos: Videos
)
