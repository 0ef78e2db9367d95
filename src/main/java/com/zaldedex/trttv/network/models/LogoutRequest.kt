/*
 * Carries the token and device ID, under Gson keys, for a logout request.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("token")
    var token: String,
    @SerializedName("deviceId")
    var deviceId: String
)
