// Stand-in for ExoPlayer 2.16.1's TrackGroupArray: an indexed list of track groups.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }

    /** The index of an equal group, or C.INDEX_UNSET. */
    public int indexOf(TrackGroup group) {
        for (int i = 0; i < length; i++) {
            if (trackGroups[i].equals(group)) return i;
        }
        return -1;
    }
}
