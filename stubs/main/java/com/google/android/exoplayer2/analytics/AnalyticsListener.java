// Stand-in for ExoPlayer 2.16.1's AnalyticsListener: the callbacks the player slice overrides and their event time.
package com.google.android.exoplayer2.analytics;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface AnalyticsListener {
    /**
     * Carries less than ExoPlayer's EventTime: no realtime, no playback positions, no buffered
     * duration, and no current timeline or current period id.
     */
    final class EventTime {
        public final Timeline timeline;
        public final int windowIndex;
        @Nullable public final MediaSource.MediaPeriodId mediaPeriodId;
        public final int currentWindowIndex;

        public EventTime(Timeline timeline, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int currentWindowIndex) {
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.currentWindowIndex = currentWindowIndex;
        }
    }

    default void onAudioInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {}

    default void onVideoInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {}

    /** Deprecated in 2.16.1 in favour of onTracksInfoChanged; both are called. */
    default void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    default void onTracksInfoChanged(EventTime eventTime, TracksInfo tracksInfo) {}
}
