/*
 * Top-level education response: a single Banner and a list of Component sections.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class EducationResponse(
    @SerializedName("banner")
    val banner: Banner,
    @SerializedName("components")
    val components: List<Component>
)
