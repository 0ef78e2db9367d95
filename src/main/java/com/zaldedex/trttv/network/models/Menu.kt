/*
 * Groups the menu's categories and genres; either list may be null when absent.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("genres")
    val genres: List<Genre>?
)
