/*
 * Gson model of a device record, where the id field reads the JSON key "_id".
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Only isActive is non-null; every other field, including the nested user, may be null.
 */
data class Device(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("confirmationCode")
    val confirmationCode: String?,
    @SerializedName("sessionToken")
    val sessionToken: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("user")
    val user: UserResponse?
)
