// Stand-in for ExoPlayer 2.16.1's TrackSelectionParameters: the track selection overrides in force.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionParameters {
    public final TrackSelectionOverrides trackSelectionOverrides;

    protected TrackSelectionParameters(TrackSelectionOverrides trackSelectionOverrides) {
        this.trackSelectionOverrides = trackSelectionOverrides;
    }
}
