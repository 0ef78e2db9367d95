/*
 * Gson-mapped homepage component with its ordered Content list and display fields; Gson does not
 * enforce Kotlin non-null types, so a missing key leaves a field null.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class HomepageComponent(
        @SerializedName("contents")
        val contents: List<Content>,
        @SerializedName("orderNo")
        val orderNo: Int,
        @SerializedName("slug")
        val slug: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("layout_type")
        val layoutType: String,
        @SerializedName("description")
        val description: String
)
