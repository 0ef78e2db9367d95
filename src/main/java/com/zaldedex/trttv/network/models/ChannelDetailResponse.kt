package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Kanal detay yanıtı
 * 
 * Kanal detay sayfası için API yanıtını temsil eder.
 * Canlı yayın verilerini ve sayfa bileşenlerini içerir.
 * 
 * @param livestream Canlı yayın verileri
 * @param components Sayfa bileşenleri listesi
 */
data class ChannelDetailResponse(
    @SerializedName("livestream")
    val livestream: Channel,
    
    @SerializedName("components")
    val components: List<HomepageComponent>
)
