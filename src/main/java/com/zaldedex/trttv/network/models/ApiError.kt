/*
 * Gson model for an error body carrying a name and message.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("name") var name: String? = null,
    @SerializedName("message") var message: String? = null
)
