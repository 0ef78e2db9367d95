// Stand-in for ExoPlayer 2.16.1's Log: error logging through android.util.Log.
package com.google.android.exoplayer2.util;

public final class Log {
    private Log() {}

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
