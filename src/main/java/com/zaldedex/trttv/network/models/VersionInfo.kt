/*
 * Gson model of a version entry: the version string, an update URL with a built-in default, a
 * force-update flag and a message.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class VersionInfo (
    @SerializedName("versionNumber") val versionNumber: String,
    @SerializedName("url") val url: String = "https://play.google.com/store/apps/details?id=com.zaldedex.trttelevizyon",
    @SerializedName("forceUpdate") val isForceUpdate: Boolean,
    @SerializedName("message") val message: String
)
