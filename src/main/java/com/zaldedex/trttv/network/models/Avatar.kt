package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * key is sent as a profile's image, url is the picture shown.
 */
data class Avatar(
    @SerializedName("key") val key: String,
    @SerializedName("url") val url: String
)
