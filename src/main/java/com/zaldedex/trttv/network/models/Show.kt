/*
 * Gson deserializes show JSON into this data model, and each SerializedName annotation maps a JSON
 * key to a property. It holds image URLs, ad slot values, credits, the first episode and per-user
 * state such as the last episode and the onMyList flag. onMyList is a var, so it can be changed on
 * an existing instance. The member functions read these fields to decide whether ads exist, which
 * image to show on mobile and whether playback has started.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: genre maps to genres, and userLastEP maps to
 * userLastEpisode. A property can be renamed without changing which key fills it, but editing a
 * SerializedName value changes the key that is read.
 */
data class Show(
    @SerializedName("id")
    val id: String,
    @SerializedName("kantarId")
    val kantarId: String,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("firstEpisode")
    val firstEpisode: Video?,
    @SerializedName("firstEpisodePath")
    val firstEpisodePath: String?,
    @SerializedName("genre")
    val genres: List<Genre>?,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("channelTitle")
    val channelTitle: String?,
    @SerializedName("categoryKey")
    val categoryKey: String?,
    @SerializedName("mainImageUrl")
    val mainImageUrl: String,
    @SerializedName("userLastEP")
    val userLastEpisode: Int,
    @SerializedName("mainImageWithLogoUrl")
    val mainImageWithLogoUrl: String,
    @SerializedName("metaDescription")
    val metaDescription: String,
    @SerializedName("metaTitle")
    val metaTitle: String,
    @SerializedName("mobileCoverImageUrl")
    val mobileCoverImageUrl: String,
    @SerializedName("nextEpisodesTrailer")
    val nextEpisodesTrailer: NextEpisodesTrailer?,
    @SerializedName("parentalGuidance")
    val parentalGuidance: List<ParentalGuidance>?,
    @SerializedName("path")
    val path: String,
    @SerializedName("squareImageUrl")
    val squareImageUrl: String,
    @SerializedName("squareImageWithLogoUrl")
    val squareImageWithLogoUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("trailerUrl")
    val trailerUrl: String,
    @SerializedName("verticalImageUrl")
    val verticalImageUrl: String,
    @SerializedName("adPreroll")
    val adPreroll: String,
    @SerializedName("adMidroll")
    val adMidroll: String,
    @SerializedName("adPostroll")
    val adPostroll: String,
    @SerializedName("onMyList")
    var onMyList: Boolean,
    @SerializedName("showKey")
    val showKey: String,
    @SerializedName("trailerHlsUrl")
    val trailerHlsUrl: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("directors")
    val directors: List<String>,
    @SerializedName("writers")
    val writers: List<String>,
    @SerializedName("cast")
    val cast: List<String>,
    @SerializedName("loginRequired")
    val loginRequired: Boolean,
) {
    // Gson may leave these null despite the declared types
    fun hasAnyAds(): Boolean {
        // The result is true if any one of the three ad slots is non-empty. For example, an empty
        // preroll, a set midroll and a null postroll give true.
        return !adPreroll.isNullOrEmpty() || !adMidroll.isNullOrEmpty() || !adPostroll.isNullOrEmpty()
    }

    fun getMobileImageUrl(): String {
        // The fallback mainImageUrl is not checked itself, so the result can still be empty.
        return if (mobileCoverImageUrl.isNullOrEmpty()) mainImageUrl else mobileCoverImageUrl
    }

    // Only the first episode's userDuration is read. A null firstEpisode makes the safe call yield
    // null, and the plain let still runs on that null and returns false.
    fun playedBefore(): Boolean {
        // A missing duration or exactly 0.0 counts as not played.
        return firstEpisode?.userDuration.let { it != null && it != 0.0 }
    }
}
