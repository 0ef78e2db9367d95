/*
 * Builds an "oct" JSON Web Key from a ClearKey entry. The hex kid and key are each padded to even
 * length, decoded to bytes and encoded as Base64url, so "abc" is read as "0abc".
 */
package com.bitmovin.player.support

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import org.json.JSONObject

internal fun ClearKeyConfigEntry.toJwk(missingKidPlaceholder: String): JSONObject {
    return JSONObject().apply {
        // A null kid is replaced by the caller's placeholder, which is used as given without
        // conversion.
        val kid = this@toJwk.kidBase64 ?: missingKidPlaceholder

        put("kty", "oct")
        put("kid", kid)
        put("k", keyBase64)
    }
}

internal val ClearKeyConfigEntry.kidBase64: String?
    get() {
        return kid
            ?.padHexToEvenLength()
            ?.hexToBytes()
            ?.encodeBase64Url()
    }

internal val ClearKeyConfigEntry.keyBase64: String
    get() {
        return key
            .padHexToEvenLength()
            .hexToBytes()
            .encodeBase64Url()
    }
