/*
 * Ties each layout constant to its lowercase string key, read through key.
 */
package com.zaldedex.trttv.enums

enum class LayoutType(val key: String) {
    HORIZONTAL("horizontal"),
    PORTRAIT("portrait"),
    SQUARE("square")
}
