package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Kanallar kategorize edilmiş liste
 * 
 * Tüm kanalların tipine göre gruplandırılmış halini temsil eder.
 * TV kanalları, eğitim kanalları ve radyo kanallarını içerir.
 * 
 * @param tvChannels TV yayını yapan kanallar
 * @param eduChannels Eğitim içerikli kanallar
 * @param radioChannels Radyo yayını yapan kanallar
 */
data class Channels(
    @SerializedName("tvChannels")
    val tvChannels: ArrayList<Channel>,
    
    val eduChannels: ArrayList<Channel>,
    val radioChannels: ArrayList<Channel>
)
