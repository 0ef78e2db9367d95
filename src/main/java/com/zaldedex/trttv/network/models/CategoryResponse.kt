/*
 * Gson model returned by getCategoryDetail: the category, its component rows, headline contents
 * and metadata.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("category") val category: Category,
    @SerializedName("components") val components: List<HomepageComponent>,
    @SerializedName("headline") val headline: List<Content>,
    @SerializedName("metadata") val metadata: Metadata
)
