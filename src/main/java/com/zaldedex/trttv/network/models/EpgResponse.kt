/*
 * Gson-mapped guide response holding channels, per-date Epg entries and a mutable datePosition
 * starting at 0.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EpgResponse(
        @SerializedName("channels")
        val channels: ArrayList<Channel>,
        @SerializedName("epg")
        val epg: ArrayList<Epg>,
        var datePosition: Int = 0
)
