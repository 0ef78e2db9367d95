// Stand-in for ExoPlayer 2.16.1's MediaSource: only the media period id the player slice builds and reads.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
