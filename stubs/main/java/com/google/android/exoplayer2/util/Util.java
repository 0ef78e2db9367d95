// Stand-in for ExoPlayer 2.16.1's Util: the helpers the player slice calls.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import androidx.annotation.Nullable;

public final class Util {
    private Util() {}

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static boolean areEqual(@Nullable Object o1, @Nullable Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /** The size of the current display in pixels. */
    public static Point getCurrentDisplayModeSize(Context context) {
        // Unlike ExoPlayer, which reads the display's physical mode size and, on TVs, system
        // properties, this stub returns the resources' display metrics.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** "appName/versionName (Linux;Android release) ExoPlayerLib/2.16.1". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.16.1";
    }
}
