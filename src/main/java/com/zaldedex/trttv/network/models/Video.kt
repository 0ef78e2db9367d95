/*
 * Holds one video record that Gson fills from the JSON keys named in each SerializedName, and it
 * is Serializable so a whole instance can be passed as one object. The videoUrl getter picks a
 * single stream to play from the URL fields and the drm flag. The other two getters turn the
 * episode number and the duration into display text.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName
import com.zaldedex.trttv.utils.DateUtil
import java.io.Serializable

data class Video(
    @SerializedName("id")
    val id: String,

    @SerializedName("kantarId")
    val kantarId: String,

    @SerializedName("creditsTimeStart")
    val creditsTimeStart: Int,

    @SerializedName("description")
    val description: String,

    @SerializedName("duration")
    val duration: Double,

    @SerializedName("episode")
    val episode: Int,

    @SerializedName("hlsUrl")
    val hlsUrl: String,

    @SerializedName("dashUrl")
    val dashUrl: String,

    @SerializedName("mainImageUrl")
    val mainImageUrl: String,

    @SerializedName("path")
    val path: String,

    @SerializedName("mp4Url")
    val mp4Url: String,

    @SerializedName("season")
    val season: Int = 1,

    @SerializedName("showTitle")
    val showTitle: String,

    @SerializedName("skipTimeEnd")
    val skipTimeEnd: Int,

    @SerializedName("skipTimeStart")
    val skipTimeStart: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("trailerUrl")
    val trailerUrl: String,

    @SerializedName("youtubeId")
    val youtubeId: String,

    @SerializedName("ytThumbnailUrl")
    val ytThumbnailUrl: String,

    @SerializedName("trailerHlsUrl")
    val trailerHlsUrl: String,

    @SerializedName("show")
    val show: Content?,

    @SerializedName("userDuration")
    val userDuration: Double?,

    @SerializedName("cmsTitle")
    val cmsTitle: String?,

    @SerializedName("contentCategory")
    val contentCategory: String?,

    @SerializedName("drm")
    val drm: Boolean,

    @SerializedName("geoblock")
    val geoBlock: Boolean,

    @SerializedName("publishedDate")
    val publishedDate: String,

    @SerializedName("loginRequired")
    val loginRequired: Boolean

) : Serializable {

    // Chooses the stream on each access: HLS for non-DRM videos, DASH for DRM videos, then MP4
    // whatever the flag, otherwise null. For example, with drm true, a non-empty hlsUrl, an empty
    // dashUrl and a non-empty mp4Url, the result is mp4Url. With drm false and an empty hlsUrl,
    // dashUrl is skipped and the result is again mp4Url.
    val videoUrl: String? get() {
        return if (hlsUrl.isNotEmpty() && !drm) {
            hlsUrl
        } else if (dashUrl.isNotEmpty() && drm) {
            dashUrl
        } else if (mp4Url.isNotEmpty()) {
            mp4Url
        } else {
            getUrlFromYoutube(youtubeId)
        }
    }

    // YouTube ids are not resolved to a playable stream, so there is never a URL from here.
    private fun getUrlFromYoutube(youtubeId: String?): String? {
        return null
    }

    // Builds the label from the number alone, so episode 3 gives "3. Bölüm"; season is not
    // included.
    val episodeTitle: String
        get() = "$episode. Bölüm"

    // Recomputed from duration on every read; the text format is whatever DateUtil.convertDuration
    // returns.
    val episodeDuration: String
        get() = DateUtil.convertDuration(duration)
}
