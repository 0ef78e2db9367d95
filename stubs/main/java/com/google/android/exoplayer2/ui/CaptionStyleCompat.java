// Stand-in for ExoPlayer 2.16.1's CaptionStyleCompat: the colours subtitles are drawn in.
package com.google.android.exoplayer2.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import androidx.annotation.Nullable;

/**
 * Unlike ExoPlayer's class, this stub has no createFromCaptionStyle and defines only the
 * EDGE_TYPE_NONE edge type.
 */
public final class CaptionStyleCompat {
    public static final int EDGE_TYPE_NONE = 0;

    /** White text on black. */
    public static final CaptionStyleCompat DEFAULT =
            new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, EDGE_TYPE_NONE, Color.WHITE, null);

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    @Nullable public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, @Nullable Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
