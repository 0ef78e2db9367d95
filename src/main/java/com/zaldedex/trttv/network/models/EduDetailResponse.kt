/*
 * Gson model of an education category page: a category, an optional headline and latest videos,
 * ordered EduComponent sections, and metadata.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EduDetailResponse(
    @SerializedName("category")
    val category: Category,
    @SerializedName("headline")
    val headline: EduHeadline?,
    @SerializedName("latest")
    val latest: List<Video>?,
    @SerializedName("components")
    val components: List<EduComponent>,
    @SerializedName("metadata")
    val metadata: Metadata
)
