/*
 * Exposes the track selection overrides held in TrackSelectionParameters, either as they are or
 * through a builder seeded with them to derive changed overrides.
 */
package com.bitmovin.player.support

import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

internal fun TrackSelectionParameters.getOverridesBuilder(): TrackSelectionOverrides.Builder {
    return this.trackSelectionOverrides.buildUpon()
}

internal fun TrackSelectionParameters.getTrackSelectionOverrides(): TrackSelectionOverrides {
    return this.trackSelectionOverrides
}
