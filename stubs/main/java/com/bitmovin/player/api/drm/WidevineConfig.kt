// Stand-in for the player SDK's WidevineConfig.
package com.bitmovin.player.api.drm

class WidevineConfig(licenseUrl: String?, httpHeaders: Map<String, String> = emptyMap()) :
    DrmConfig(UUID, licenseUrl, httpHeaders) {
    var preferredSecurityLevel: String? = null

    companion object {
        /** The Widevine DRM system id. */
        @JvmField
        val UUID: java.util.UUID = java.util.UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
