/*
 * Gson model of a confirmation reply that wraps a Device with its confirmed flag and type.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class DeviceConfirmResponse(
    @SerializedName("confirmed")
    val confirmed: Boolean,
    @SerializedName("confirmationType")
    val confirmationType: String,
    @SerializedName("device")
    val device: Device
)
