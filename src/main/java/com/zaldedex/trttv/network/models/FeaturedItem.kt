/*
 * Wraps a single Content and, unlike its neighbours, carries no @SerializedName annotations.
 */
package com.zaldedex.trttv.network.models

data class FeaturedItem(
        val content: Content
)
