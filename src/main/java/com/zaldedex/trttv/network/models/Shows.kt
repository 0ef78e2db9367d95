/*
 * Gson maps a contents list and a separate count value from JSON.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Shows(
    @field:SerializedName("contents")
    val contents: List<Content>,

    @field:SerializedName("count")
    val count: Int
)
