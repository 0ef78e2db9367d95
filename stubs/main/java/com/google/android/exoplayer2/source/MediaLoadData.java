// Stand-in for ExoPlayer 2.16.1's MediaLoadData: the track type and format of a load.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;

public final class MediaLoadData {
    public final int trackType;
    @Nullable public final Format trackFormat;

    public MediaLoadData(int trackType, @Nullable Format trackFormat) {
        this.trackType = trackType;
        this.trackFormat = trackFormat;
    }
}
