// Stand-in for the player SDK's ClearKeyConfig and ClearKeyConfigEntry.
package com.bitmovin.player.api.drm

import java.util.UUID

class ClearKeyConfig(val entries: List<ClearKeyConfigEntry>) : DrmConfig(CLEARKEY_UUID, null) {
    private companion object {
        /** The W3C ClearKey DRM system id. */
        val CLEARKEY_UUID: UUID = UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e")
    }
}

data class ClearKeyConfigEntry(val kid: String?, val key: String)
