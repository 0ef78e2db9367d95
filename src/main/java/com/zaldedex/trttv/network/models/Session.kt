/*
 * Gson maps a session id and its sessionToken from JSON strings.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class Session(

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("sessionToken")
	val sessionToken: String
)
