// Stands in for the SDK's track selection contracts: the per-source parameter resolver and a selection whose track choice can be limited.
package com.bitmovin.player.trackselection

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal interface TrackParameterResolver {
    fun resolveParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): DefaultTrackSelector.Parameters
}

internal interface QualityTrackSelection : ExoTrackSelection {
    fun applyLimits(limits: TrackSelectionLimits?)

    interface TrackSelectionLimits {
        /** The track to play instead of trackIndex, or C.INDEX_UNSET to keep it. */
        fun overrideIndex(group: TrackGroup, groupIndex: Int, trackIndex: Int): Int
    }
}
