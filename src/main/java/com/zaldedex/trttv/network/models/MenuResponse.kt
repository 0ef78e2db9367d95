/*
 * Wraps the optional menu object found under the JSON key menu.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName("menu")
    val menu: Menu?
)
