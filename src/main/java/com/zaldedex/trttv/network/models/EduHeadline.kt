/*
 * Education page headline: an image, a mobile variant and an optional Video, each of which may be
 * null.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EduHeadline(
    @SerializedName("image")
    val image: String?,
    @SerializedName("mobilImage")
    val mobilImage: String?,
    @SerializedName("video")
    val video: Video?
)
