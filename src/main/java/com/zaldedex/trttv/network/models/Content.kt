/*
 * Gson model of one ordered content entry, which may carry a show, a video, or neither.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("orderNo")
    val orderNo: Int,
    @SerializedName("type")
    val type: String?,
    @SerializedName("show")
    val show: Show?,
    @SerializedName("video")
    val video: Video?,
)
