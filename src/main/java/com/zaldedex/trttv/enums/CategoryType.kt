/*
 * Pairs each category constant with a fixed text key, read through key.
 */
package com.zaldedex.trttv.enums

enum class CategoryType(val key: String) {
    CATEGORY_LIVE("Canlı İzle"),
    CATEGORY_EDUCATION("Uzaktan Eğitim"),
    CATEGORY_EPG("Yayın Akışı"),
    CATEGORY_GENRES("Türler"),
    CATEGORY_CHANNELS("Kanal Sayfaları")
}
