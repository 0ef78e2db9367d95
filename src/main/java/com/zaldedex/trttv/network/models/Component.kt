package com.zaldedex.trttv.network.models

import com.google.gson.annotations.SerializedName

/**
 * Bileşen veri modeli
 * 
 * API'den alınan bileşenleri temsil eder.
 * Her bileşen bir başlık ve o başlıkla ilgili içerikleri içerir.
 * 
 * @param title Bileşenin başlığı
 * @param contents Bileşene ait içeriklerin listesi
 */
data class Component(
    @SerializedName("title")
    val title: String,
    
    @SerializedName("contents")
    val contents: List<EducationContent>
)
