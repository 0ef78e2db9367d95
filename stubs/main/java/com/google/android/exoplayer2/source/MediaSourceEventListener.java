// Stand-in for ExoPlayer's MediaSourceEventListener: the downstream-format callback the slice overrides, as a default method.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

public interface MediaSourceEventListener {
    default void onDownstreamFormatChanged(
            int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {}
}
