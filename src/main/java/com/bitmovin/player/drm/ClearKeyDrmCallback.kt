/*
 * Answers ClearKey license requests locally: a JSON key response is built once from the config
 * with a placeholder key id, and each request's first key id is substituted into that text before
 * it is returned as bytes. Provisioning is unsupported.
 */
package com.bitmovin.player.drm

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback

import java.util.UUID

internal class ClearKeyDrmCallback(
    clearKeyConfig: ClearKeyConfig
) : MediaDrmCallback {

    companion object {
        private const val KEY_ID_PLACEHOLDER = "{{BIT-PLACEHOLDER}}"
    }

    private val keyResponseTemplate = ClearKeyJsonUtils.createKeyResponse(clearKeyConfig, KEY_ID_PLACEHOLDER).toString()

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        val keyIds = ClearKeyJsonUtils.extractKeyIds(request)

        // Plain text replacement swaps every occurrence of the placeholder in the template for the
        // extracted id.
        return keyResponseTemplate.replace(KEY_ID_PLACEHOLDER, keyIds).toByteArray()
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        throw UnsupportedOperationException()
    }
}
