/*
 * Gson reads the components key into a list that is null when the key is absent.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class SearchMainResponse(
    @field:SerializedName("components")
    val components: List<HomepageComponent>?,
)
