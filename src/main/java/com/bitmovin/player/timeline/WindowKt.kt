/*
 * Returns a window's manifest as an HlsManifest, or null when it is of another type.
 */
package com.bitmovin.player.timeline

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest

internal fun Timeline.Window.getHlsManifest(): HlsManifest? = manifest as? HlsManifest
