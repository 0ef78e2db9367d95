/*
 * Builds and parses ClearKey license JSON. createKeyResponse wraps one JWK per configured entry in
 * a response object of type temporary, and extractKeyIds reads the first entry of the request's
 * kids array. Both public methods only delegate to private helpers.
 */
package com.bitmovin.player.drm

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.support.toJwk
import com.google.android.exoplayer2.drm.ExoMediaDrm

import org.json.JSONArray
import org.json.JSONObject

internal object ClearKeyJsonUtils {
    private fun buildKeyResponseObject(clearKeyConfig: ClearKeyConfig, keyId: String) =
        JSONObject().apply {
            put("type", "temporary")
            put("keys", JSONArray().apply {
                clearKeyConfig.entries.forEach {
                    val jwkObject = it.toJwk(keyId)
                    put(jwkObject)
                }
            })
        }

    fun createKeyResponse(clearKeyConfig: ClearKeyConfig, keyId: String): JSONObject {
        return buildKeyResponseObject(clearKeyConfig, keyId)
    }

    private fun parseKeyIds(request: ExoMediaDrm.KeyRequest): String {
        // The request bytes are decoded with the platform default charset; malformed JSON makes
        // the JSONObject constructor throw JSONException.
        val requestJson = String(request.data)

        return JSONObject(requestJson).let {
            if (it.has("kids")) {
                val kids = it.getJSONArray("kids")
                // Only the first key id is used; an empty kids array makes getString throw.
                kids.getString(0)
            } else {
                ""
            }
        }
    }

    fun extractKeyIds(request: ExoMediaDrm.KeyRequest): String {
        return parseKeyIds(request)
    }
}
