/*
 * Gson maps the JSON keys qr, link and code onto three string fields.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class QrCodeResponse(

	@field:SerializedName("qr")
	val qr: String,

	@field:SerializedName("link")
	val link: String,

	@field:SerializedName("code")
	val code: String
)
