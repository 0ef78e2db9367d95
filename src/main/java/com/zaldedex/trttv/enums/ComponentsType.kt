/*
 * Ties each component constant to its snake_case string key.
 */
package com.zaldedex.trttv.enums

enum class ComponentsType(val key: String) {
    GENRE("genre"),
    FEATURED_SHOW("featured_show"),
    CHANNEL_SQUARE_LIST("channel_square_list"),
    CHANNEL_GENRE_LIST("channel_genre_list")
}
