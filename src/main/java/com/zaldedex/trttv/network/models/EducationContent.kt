/*
 * One education entry where path is the only non-null field, while the title and both image
 * variants may be null.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EducationContent(
    @SerializedName("path")
    val path: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("mobileImage")
    val mobileImage: String?
)
