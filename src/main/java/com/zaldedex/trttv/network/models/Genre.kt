/*
 * Gson-mapped genre with its key, value and Metadata, each bound to a same-named JSON key.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("key")
    val key: String,
    @SerializedName("metadata")
    val metadata: Metadata,
    @SerializedName("value")
    val value: String
)
