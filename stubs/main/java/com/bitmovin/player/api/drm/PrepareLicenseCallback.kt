// Stand-in for the player SDK's PrepareLicenseCallback.
package com.bitmovin.player.api.drm

fun interface PrepareLicenseCallback {
    fun prepareLicense(licenseResponse: ByteArray?): ByteArray
}
