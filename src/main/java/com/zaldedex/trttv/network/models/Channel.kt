/*
 * Maps one channel from Gson JSON: its identity, logo and thumbnail URLs, styling and its
 * schedule, split into past, current and upcoming Program entries. It implements Serializable so a
 * whole channel can be handed on as one object, which only works if Program is serializable too.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection, so a key missing from the JSON leaves even a non-null property
 * null at runtime. Only stationCode and dvr declare that they may be null.
 */
data class Channel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("path") val path: String,
    @SerializedName("url") val url: String,
    @SerializedName("square_logo") val squareLogo: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("thumbnailYoutubeUrl") val thumbnailYoutubeUrl: String,
    @SerializedName("livestreamLogoUrl") val livestreamLogoUrl: String,
    @SerializedName("type") val type: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("adPreoll") val adPreoll: String,
    @SerializedName("backgroundColor") val backgroundColor: String,
    @SerializedName("past") val past: ArrayList<Program>,
    @SerializedName("current") val current: Program,
    @SerializedName("upcoming") val upcoming: ArrayList<Program>,
    @SerializedName("stationCode") val stationCode: Int?,
    @SerializedName("dvr") val dvr: Boolean?
) : Serializable
