/*
 * Finds positions inside ExoPlayer's mapped track info: the index of the first renderer whose type
 * matches a track type, and the index of a given track group among one renderer's groups.
 */
package com.bitmovin.player.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Utility object for finding renderer and track group indices
 * within a MappedTrackInfo.
 */
public object TrackRendererUtils {
    public fun findRendererIndex(
        info: MappingTrackSelector.MappedTrackInfo,
        @C.TrackType trackType: Int,
    ): Int {
        val rendererCount = info.rendererCount
        for (index in 0 until rendererCount) {
            if (info.getRendererType(index) == trackType) {
                return index
            }
        }
        // C.INDEX_UNSET means no renderer has this type; callers must check for it before using
        // the result as an index.
        return C.INDEX_UNSET
    }

    public fun findTrackGroupIndex(
        info: MappingTrackSelector.MappedTrackInfo,
        rendererIndex: Int,
        trackGroup: TrackGroup,
    ): Int {
        val trackGroups = info.getTrackGroups(rendererIndex)
        val trackGroupCount = trackGroups.length
        for (index in 0 until trackGroupCount) {
            // == goes through TrackGroup.equals, and the first matching position is returned.
            if (trackGroups[index] == trackGroup) {
                return index
            }
        }
        return C.INDEX_UNSET
    }
}
