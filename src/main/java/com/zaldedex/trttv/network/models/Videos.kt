/*
 * Gson-mapped video list: the contents entries plus a separate count.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Videos(
    @field:SerializedName("contents")
    val contents: List<Video>,
    @field:SerializedName("count")
    val count: Int
)
