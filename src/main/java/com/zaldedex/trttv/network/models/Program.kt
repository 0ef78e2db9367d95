/*
 * One broadcast program read from JSON, holding its access flags and optional start and end times,
 * and marked Serializable.
 */
package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Program(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("geo_block")
    val geo_block: Boolean,
    @SerializedName("livestream_access")
    val livestream_access: Boolean,
    @SerializedName("dvr_access")
    val dvr_access: Boolean,
    @SerializedName("starttime")
    val starttime: String?,
    @SerializedName("endtime")
    val endtime: String?,
    var isCurrent : Boolean = false
):Serializable{
    /**
     * Same effect as assigning the public var; because isCurrent is a constructor property,
     * changing it changes equals and hashCode.
     */
    fun setIsCurrent(isCurrent : Boolean){
        this.isCurrent = isCurrent
    }
}
