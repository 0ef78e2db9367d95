package com.bitmovin.player.tracks

import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * Utility object for matching video track selections based on MIME type.
 */
public object VideoSelectionMatcher {
    /**
     * Checks if the given track selection is a video selection based on MIME type.
     */
    public fun isVideoSelection(selection: ExoTrackSelection): Boolean {
        return hasVideoMimeType(selection)
    }

    private fun hasVideoMimeType(selection: ExoTrackSelection): Boolean {
        val mimeType = selection.selectedFormat.sampleMimeType
        // Substring match on the selected format only; a null sample MIME type never counts as
        // video.
        return mimeType != null && mimeType.contains("video")
    }
}
