// Stand-in for ExoPlayer 2.16.1's TracksInfo: the track groups of a selection with their types.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;
import java.util.Collections;
import java.util.List;

public final class TracksInfo {
    private final List<TrackGroupInfo> trackGroupInfos;

    public TracksInfo(List<TrackGroupInfo> trackGroupInfos) {
        // Wraps the given list without copying it, so the caller's later changes show through;
        // ExoPlayer copies it into an immutable list.
        this.trackGroupInfos = Collections.unmodifiableList(trackGroupInfos);
    }

    public List<TrackGroupInfo> getTrackGroupInfos() {
        return trackGroupInfos;
    }

    public static final class TrackGroupInfo {
        private final TrackGroup trackGroup;
        private final int trackType;

        public TrackGroupInfo(TrackGroup trackGroup, int trackType) {
            this.trackGroup = trackGroup;
            this.trackType = trackType;
        }

        public TrackGroup getTrackGroup() {
            return trackGroup;
        }

        public int getTrackType() {
            return trackType;
        }
    }
}
