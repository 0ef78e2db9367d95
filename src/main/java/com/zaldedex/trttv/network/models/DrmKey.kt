package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * The key sent as the customdata header of the Widevine licence request.
 */
data class DrmKey(@SerializedName("key") val key: String)
