/*
 * Holds one device id, which Gson reads and writes under the key deviceId.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class QrCodeRequest(
    @SerializedName("deviceId")
    val deviceId : String
)
