// Stand-in for ExoPlayer 2.16.1's RendererCapabilities: a renderer's type and its support for formats.
package com.google.android.exoplayer2;

public interface RendererCapabilities {
    int FORMAT_SUPPORT_MASK = 0b111;
    int ADAPTIVE_SEAMLESS = 0b10000;
    int ADAPTIVE_NOT_SEAMLESS = 0b01000;

    int getTrackType();

    /** Format support (C.FORMAT_*) combined with adaptive support (ADAPTIVE_*). */
    int supportsFormat(Format format) throws ExoPlaybackException;

    int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException;

    static int getFormatSupport(int supportFlags) {
        return supportFlags & FORMAT_SUPPORT_MASK;
    }
}
