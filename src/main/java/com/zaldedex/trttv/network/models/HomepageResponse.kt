/*
 * Holds the homepage JSON payload, with each field bound to its key through Gson's SerializedName.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Only metadata is declared non-nullable; the other sections may be absent.
 */
data class HomepageResponse(
    @SerializedName("headline")
    val headline: Content?,
    @SerializedName("homepageComponents")
    val homepageComponents: List<HomepageComponent>?,
    @SerializedName("latest")
    val latest: List<Content>?,
    @SerializedName("watching")
    val watching: List<Content>?,
    @SerializedName("metadata")
    val metadata: Metadata
)
