/*
 * Gson model of a to-do item holding owner id, id, title and a completion flag.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class TestResponse(
    @SerializedName("userId") val userId: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("completed") val completed: Boolean
)
