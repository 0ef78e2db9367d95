/*
 * Gson model pairing a user response with its session object.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class TokenResponse (
    @SerializedName("user") val user: UserResponse,
    @SerializedName("session") val session: Session
)
