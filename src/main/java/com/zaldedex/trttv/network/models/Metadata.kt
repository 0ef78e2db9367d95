/*
 * Site-wide page metadata read from JSON through Gson, each property bound by @SerializedName to a
 * key of the same spelling. Every property is a non-null String; none has a default value.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashing and copy cover all twelve string properties.
 */
data class Metadata(
    @SerializedName("googleAnalyticsId")
    val googleAnalyticsId : String,
    @SerializedName("metaDescription")
    val metaDescription : String,
    @SerializedName("metaKeywords")
    val metaKeywords : String,
    @SerializedName("metaTitle")
    val metaTitle : String,
    @SerializedName("pageImage")
    val pageImage : String,
    @SerializedName("siteUrl")
    val siteUrl : String,
    @SerializedName("socialMediaFacebook")
    val socialMediaFacebook : String,
    @SerializedName("socialMediaTwitter")
    val socialMediaTwitter : String,
    @SerializedName("socialMediaYoutube")
    val socialMediaYoutube : String,
    @SerializedName("twitterUsername")
    val twitterUsername : String,
    @SerializedName("blankedLoginforTVs")
    val blankedLoginforTVs : String,
    @SerializedName("topBannerforTVs")
    val topBannerforTVs : String
)
