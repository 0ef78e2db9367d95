/*
 * Gson-mapped response bundling one Genre with its headline Content list, Metadata and Shows.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class GenreResponse(
        @SerializedName("genre")
        val genre: Genre,
        @SerializedName("headline")
        val headline: List<Content>,
        @SerializedName("metadata")
        val metadata: Metadata,
        @SerializedName("shows")
        val shows: Shows
)
