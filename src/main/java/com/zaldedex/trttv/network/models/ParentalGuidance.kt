/*
 * A key, value and link, each a non-null String, bound to JSON by Gson.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class ParentalGuidance(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("link")
    val link : String
)
