// Stand-in for ExoPlayer 2.16.1's Timeline: windows (media item, manifest) and periods (uid, window index).
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public abstract class Timeline {
    public abstract int getWindowCount();

    /** Fills the given window with the data of window windowIndex and returns it. */
    public abstract Window getWindow(int windowIndex, Window window);

    /** Fills the given period with the data of the period whose uid is uid and returns it. */
    public abstract Period getPeriodByUid(Object uid, Period period);

    public static final class Window {
        public MediaItem mediaItem;
        @Nullable public Object manifest;
    }

    public static final class Period {
        @Nullable public Object uid;
        public int windowIndex;
    }
}
