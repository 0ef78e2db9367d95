/*
 * Ties each tab constant to a string key; HOME's key is "/".
 */
package com.zaldedex.trttv.enums

enum class TabPath(val key: String) {
    HOME("/"),
    BROWSE("kesfet"),
    MYLIST("my_list")
}
