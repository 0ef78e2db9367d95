/*
 * Groups a speed value, its text and an image id, all defaulting to null.
 */
package com.zaldedex.trttv.network.models

data class SpeedItem(
        var speedValue: Float?=null,
        var speedText: String?=null,
        var imageId: Int?=null
)
