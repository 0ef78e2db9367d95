// Stand-in for the SDK's ExoPlayer-fork class of that name: the period, its timeline and whether fallback callbacks are held back during one selection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class BitmovinTrackSelectionParameters {
    private final Timeline timeline;
    private final MediaSource.MediaPeriodId mediaPeriodId;
    private final boolean preventCallbacks;

    public BitmovinTrackSelectionParameters(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId, boolean preventCallbacks) {
        this.timeline = timeline;
        this.mediaPeriodId = mediaPeriodId;
        this.preventCallbacks = preventCallbacks;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public MediaSource.MediaPeriodId getMediaPeriodId() {
        return mediaPeriodId;
    }

    public boolean getPreventCallbacks() {
        return preventCallbacks;
    }
}
