/*
 * Gson fills it from JSON: one date string with its list of channels.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Epg(
        @SerializedName("date")
        val date: String,
        @SerializedName("tvChannels")
        val tvChannels: ArrayList<Channel>
)
