// Stand-in for ExoPlayer 2.16.1's TrackSelectionArray: the selections per renderer, null where a renderer has none.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;

public final class TrackSelectionArray {
    public final int length;
    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(@Nullable TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    @Nullable
    public TrackSelection get(int index) {
        return trackSelections[index];
    }
}
