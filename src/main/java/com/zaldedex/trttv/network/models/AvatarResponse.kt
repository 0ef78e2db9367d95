/*
 * Gson model wrapping the avatar image list; null when absent.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class AvatarResponse(@SerializedName("images") val images:List<Avatar>?)
