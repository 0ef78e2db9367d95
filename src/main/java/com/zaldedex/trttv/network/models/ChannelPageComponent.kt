package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Kanal sayfası bileşen öğesi
 * 
 * Kanal sayfasında görünen içerik öğelerini temsil eder.
 * 
 * @param orderNo Görüntüleme sıralama numarası
 * @param layoutType Görünüm tipi
 * @param title Bileşenin başlığı
 * @param description Bileşenin açıklaması
 * @param type Bileşen türü
 * @param slug URL dostu tanımlayıcı
 * @param contents Bileşendeki içerik listesi
 */
data class ChannelPageComponent(
    @SerializedName("orderNo")
    val orderNo: Int,
    
    @SerializedName("layout_type")
    val layoutType: String,
    
    @SerializedName("title")
    val title: String,
    
    @SerializedName("description")
    val description: String,
    
    @SerializedName("type")
    val type: String,
    
    @SerializedName("slug")
    val slug: String,
    
    @SerializedName("contents")
    val contents: ArrayList<Content>
)
