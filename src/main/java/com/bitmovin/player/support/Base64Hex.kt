/*
 * Converts hex strings to bytes and bytes to unpadded, unwrapped URL-safe Base64.
 * padHexToEvenLength is meant to run before hexToBytes, which returns an empty array for odd
 * lengths.
 */
package com.bitmovin.player.support

import android.util.Base64

internal fun ByteArray.encodeBase64Url(): String {
    val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    return Base64.encodeToString(this, flags)
}

internal fun String.padHexToEvenLength(): String {
    return if (this.length % 2 != 0) {
        "0$this"
    } else {
        this
    }
}

internal fun String.hexToBytes(): ByteArray {
    if (this.length % 2 != 0) {
        return ByteArray(0)
    }

    // Each byte joins two hex digits, high nibble first, so "0abc" gives 0x0a and 0xbc.
    return ByteArray(this.length / 2) { index ->
        val highNibble = this[index * 2].toDigit(16)
        val lowNibble = this[index * 2 + 1].toDigit(16)
        (highNibble shl 4).plus(lowNibble).toByte()
    }
}

internal fun Char.toDigit(radix: Int): Int {
    return Character.digit(this, radix)
}
