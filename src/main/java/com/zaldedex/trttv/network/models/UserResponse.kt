/*
 * Gson model of a user account, where the JSON key "_id" maps to id and profiles holds a list of
 * Profile objects.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class UserResponse (
    @SerializedName("_id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("profiles") val profiles: List<Profile>
)
