/*
 * Supplies ExoPlayer with platform MediaDrm instances for a DRM scheme UUID. For Widevine configs
 * that name a preferred security level, that level is written to the securityLevel property; a
 * failure there only emits a warning and the instance is still returned. When the platform rejects
 * the scheme, a dummy instance is returned instead of throwing.
 */
package com.bitmovin.player.drm

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.util.Log

import java.util.UUID

internal class FrameworkDrmProvider(
    private val deficiencyService: AnalyticsCollector,
    private val drmConfig: DrmConfig
) : ExoMediaDrm.Provider {
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        return try {
            val exoMediaDrm = FrameworkMediaDrm.newInstance(uuid)

            when {
                drmConfig is WidevineConfig -> {
                    drmConfig.preferredSecurityLevel?.let {
                        // Any exception from setting the property is caught here, so the instance
                        // is still used with its security level unchanged.
                        try {
                            exoMediaDrm.setPropertyString("securityLevel", it)
                        } catch (e: Exception) {
                            deficiencyService.emitWarning(SourceWarningCode.DrmSecurityLevelEnforcementFailed, it)
                        }
                    }
                    exoMediaDrm
                }
                else -> exoMediaDrm
            }
        } catch (e: UnsupportedDrmException) {
            Log.e("Player", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            // Fall back to a dummy DRM instance when the scheme is not supported
            DummyExoMediaDrm()
        }
    }
}
