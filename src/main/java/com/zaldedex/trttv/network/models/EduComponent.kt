/*
 * One ordered page section that groups Video items under a title and slug; layoutType reads the
 * snake_case JSON key "layout_type".
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EduComponent(
    @SerializedName("contents")
    val contents: List<Video>,
    @SerializedName("orderNo")
    val orderNo: Int,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("layout_type")
    val layoutType: String
)
