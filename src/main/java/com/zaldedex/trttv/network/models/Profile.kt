/*
 * A profile read from JSON; all four properties are nullable Strings, so callers must handle null
 * values.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Profile(
     @SerializedName("profileId")
     val profileId: String?,
     @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
