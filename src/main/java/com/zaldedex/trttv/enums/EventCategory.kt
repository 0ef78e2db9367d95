/*
 * Ties each event category constant to a fixed, capitalised string key.
 */
package com.zaldedex.trttv.enums

enum class EventCategory(val key: String) {
    IMPRESSION("Impression"),
    PROMOTION_IMPRESSION("Promotion Impression"),
    CLICK("Click"),
    PROMOTION_CLICK("Promotion Click"),
    DETAIL("Detail")
}
