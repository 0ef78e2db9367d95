/*
 * Gson maps the eduChannels array into a list of channels.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("eduChannels") val eduChannels:List<Channel>)
