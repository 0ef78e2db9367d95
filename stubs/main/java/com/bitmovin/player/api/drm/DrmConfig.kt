// Stand-in for the player SDK's DrmConfig and its Builder.
package com.bitmovin.player.api.drm

import java.util.UUID

open class DrmConfig(val uuid: UUID, val licenseUrl: String?, val httpHeaders: Map<String, String> = emptyMap()) {
    var prepareLicenseCallback: PrepareLicenseCallback? = null

    class Builder {
        private var uuid: UUID? = null
        private var licenseUrl: String? = null
        private val httpHeaders = mutableMapOf<String, String>()

        fun uuid(uuid: UUID) = apply { this.uuid = uuid }
        fun licenseUrl(licenseUrl: String?) = apply { this.licenseUrl = licenseUrl }
        fun putHttpHeader(name: String, value: String) = apply { httpHeaders[name] = value }

        fun build(): DrmConfig {
            val uuid = requireNotNull(uuid) { "A DRM scheme UUID is required" }
            return if (uuid == WidevineConfig.UUID) WidevineConfig(licenseUrl, httpHeaders.toMap())
            else DrmConfig(uuid, licenseUrl, httpHeaders.toMap())
        }
    }
}
