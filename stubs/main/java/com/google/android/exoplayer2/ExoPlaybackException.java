// Stand-in for ExoPlayer 2.16.1's ExoPlaybackException, declared by the track selector's methods.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
