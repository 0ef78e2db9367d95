/*
 * Holds the episode, season, title and path of a video, read from JSON keys with the same names.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class VideoDetailContent(
    @SerializedName("episode")
    val episode: Int,

    @SerializedName("path")
    val path: String,

    @SerializedName("season")
    val season: Int,

    @SerializedName("title")
    val title: String
)
