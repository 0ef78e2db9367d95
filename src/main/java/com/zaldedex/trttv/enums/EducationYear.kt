/*
 * Ties each year constant to its four-digit year string key.
 */
package com.zaldedex.trttv.enums

enum class EducationYear(val key: String) {
    YEAR_2019("2019"),
    YEAR_2020("2020"),
    YEAR_2021("2021")
}
