/*
 * Gson model for a category: key, display value, image URL, optional metadata.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("key") val key: String,
    @SerializedName("metadata") val metadata: Metadata?,
    @SerializedName("value") val value: String,
    @SerializedName("mainImageUrl") val mainImageUrl: String
)
