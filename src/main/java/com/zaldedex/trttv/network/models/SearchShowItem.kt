/*
 * Gson maps one search hit as a show, a type string and a video.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class SearchShowItem(
    @field:SerializedName("show")
    val show: Show,

    @field:SerializedName("type")
    val type: String,

    @field:SerializedName("video")
    val video: Video
)
