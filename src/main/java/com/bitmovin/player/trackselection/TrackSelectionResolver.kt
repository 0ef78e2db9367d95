/*
 * Turns the stored video quality for a source into an ExoPlayer track-selection override.
 * resolveParameters reads the source's VideoTrackState and copies the existing overrides. It lets
 * applyQualityOverride add a video override when a specific quality is chosen, then rebuilds the
 * parameters around the result. The base parameters come back unchanged when the store has no
 * state for the source.
 */
package com.bitmovin.player.trackselection

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.store.TrackStore
import com.bitmovin.player.store.VideoTrackState
import com.bitmovin.player.tracks.DefaultVideoQualities
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import javax.inject.Inject

internal class TrackSelectionResolver @Inject constructor(
    private val store: TrackStore
) : TrackParameterResolver {
    override fun resolveParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): DefaultTrackSelector.Parameters {
        val trackState = store.getState(VideoTrackState::class, sourceId)
            ?: return baseParameters

        // Starts from the existing overrides so that overrides for other track types survive;
        // setOverrideForType replaces only the video entry.
        val overridesBuilder: TrackSelectionOverrides.Builder =
            baseParameters.trackSelectionOverrides.buildUpon()

        applyQualityOverride(overridesBuilder, mappedTrackInfo, trackState.selectedVideoQuality.value)

        return baseParameters.buildUpon()
            .setTrackSelectionOverrides(overridesBuilder.build())
            .build()
    }

    private fun applyQualityOverride(
        overridesBuilder: TrackSelectionOverrides.Builder,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        quality: VideoQuality
    ) {
        // AUTO adds nothing, so any video override already in the base parameters stays in force.
        if (quality == DefaultVideoQualities.AUTO) return

        // The quality id is matched against format ids in the video renderer's groups; if nothing
        // matches, the overrides stay as they were.
        val trackIdentifier = findTrackIdentifier(
            mappedTrackInfo,
            quality.id,
            C.TRACK_TYPE_VIDEO
        ) ?: return

        overridesBuilder.setOverrideForType(trackIdentifier.toTrackSelectionOverride())
    }
}
