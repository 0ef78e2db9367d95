// Stand-in for ExoPlayer 2.16.1's DrmSessionEventListener: the DRM session error callback the slice overrides.
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.source.MediaSource;

public interface DrmSessionEventListener {
    default void onDrmSessionManagerError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception error) {}
}
