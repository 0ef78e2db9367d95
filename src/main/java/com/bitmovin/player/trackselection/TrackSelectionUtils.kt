/*
 * Finds a track by format id within the first renderer of a given type and turns the match into a
 * TrackSelectionOverride. findTrackIdentifier resolves the renderer index, then scans that
 * renderer's groups and their tracks in order, returning the first match. The override built from
 * the result selects that single track.
 */
package com.bitmovin.player.trackselection

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides.TrackSelectionOverride

internal fun findTrackIdentifier(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    targetId: String,
    rendererType: Int
): TrackIdentifier? {
    return mappedTrackInfo.findTrackIdentifierInGroups(targetId, rendererType)
}

private fun MappingTrackSelector.MappedTrackInfo.findTrackIdentifierInGroups(
    targetId: String,
    rendererType: Int
): TrackIdentifier? {
    // Only the first renderer of the requested type is searched; if no renderer has that type, the
    // result is null.
    val rendererIndex = findRendererIndex(rendererType).takeIf { it != C.INDEX_UNSET } ?: return null

    for (groupIndex in 0 until getTrackGroups(rendererIndex).length) {
        for (trackIndex in 0 until getTrackGroups(rendererIndex)[groupIndex].length) {
            val format = getTrackGroups(rendererIndex)[groupIndex].getFormat(trackIndex)
            // A format with a null id never equals targetId, so such tracks are skipped.
            if (format.id == targetId) {
                val trackGroup = getTrackGroups(rendererIndex)[groupIndex]
                return TrackIdentifier(trackGroup, trackIndex)
            }
        }
    }
    return null
}

private fun MappingTrackSelector.MappedTrackInfo.findRendererIndex(rendererType: Int): Int {
    for (rendererIndex in 0 until rendererCount) {
        if (getRendererType(rendererIndex) == rendererType) {
            return rendererIndex
        }
    }
    // C.INDEX_UNSET signals that no renderer matched; the caller turns it into null.
    return C.INDEX_UNSET
}

internal fun TrackIdentifier.toTrackSelectionOverride() = createTrackSelectionOverride()

/**
 * Selects exactly one track; for example, index 2 in a group gives an override that lists only 2.
 */
private fun TrackIdentifier.createTrackSelectionOverride() = TrackSelectionOverride(trackGroup, listOf(trackIndex))
