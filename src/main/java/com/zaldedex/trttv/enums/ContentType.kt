/*
 * Two plain constants with no key, told apart only by name.
 */
package com.zaldedex.trttv.enums

enum class ContentType {
    VIDEO,
    SHOW
}
