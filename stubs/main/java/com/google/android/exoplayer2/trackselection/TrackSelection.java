// Stand-in for ExoPlayer 2.16.1's TrackSelection: a selection of tracks from one group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {
    TrackGroup getTrackGroup();
}
