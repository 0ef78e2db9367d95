/*
 * Bundles one show's page data: the episode list, homepage components, videos and related shows.
 * The property relatedShows is read from the JSON key relatedShowsQueue.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class ShowResponse(

    @field:SerializedName("episodeList")
    val episodeList: EpisodeList,

    @field:SerializedName("homepageComponents")
    val homepageComponents: List<HomepageComponent>,

    @field:SerializedName("show")
    val show: Show,

    @field:SerializedName("videos")
    val videos: Videos,

    @field:SerializedName("relatedShowsQueue")
    val relatedShows: List<Content>,
)
