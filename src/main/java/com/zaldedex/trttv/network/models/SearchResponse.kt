/*
 * Gson reads episodes and shows into two nullable lists, each null when its key is missing from
 * the JSON.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

data class SearchResponse(

	@field:SerializedName("episodes")
	val episodes: ArrayList<Video>?,

	@field:SerializedName("shows")
	val shows: ArrayList<SearchShowItem>?
)
