// Stand-in for ExoPlayer 2.16.1's C: the constants the player slice reads.
package com.google.android.exoplayer2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
    private C() {}

    public static final int INDEX_UNSET = -1;
    public static final int LENGTH_UNSET = -1;

    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    /**
     * Unlike ExoPlayer's TrackType, this annotation carries no IntDef, so lint does not check that
     * the ints it marks are TRACK_TYPE_ values.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackType {}

    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int SELECTION_FLAG_FORCED = 1 << 1;

    public static final int ROLE_FLAG_MAIN = 1;
    public static final int ROLE_FLAG_ALTERNATE = 1 << 1;
    public static final int ROLE_FLAG_SUPPLEMENTARY = 1 << 2;
    public static final int ROLE_FLAG_COMMENTARY = 1 << 3;
    public static final int ROLE_FLAG_DUB = 1 << 4;
    public static final int ROLE_FLAG_EMERGENCY = 1 << 5;
    public static final int ROLE_FLAG_CAPTION = 1 << 6;
    public static final int ROLE_FLAG_SUBTITLE = 1 << 7;
    public static final int ROLE_FLAG_SIGN = 1 << 8;
    public static final int ROLE_FLAG_DESCRIBES_VIDEO = 1 << 9;
    public static final int ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY = 1 << 11;
    public static final int ROLE_FLAG_TRICK_PLAY = 1 << 14;

    public static final int FORMAT_HANDLED = 4;
    public static final int FORMAT_EXCEEDS_CAPABILITIES = 3;
    public static final int FORMAT_UNSUPPORTED_TYPE = 0;
}
