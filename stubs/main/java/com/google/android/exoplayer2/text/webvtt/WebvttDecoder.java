// Stand-in for ExoPlayer 2.16.1's WebvttDecoder: the type the DI component provides; it decodes nothing here.
package com.google.android.exoplayer2.text.webvtt;

public final class WebvttDecoder {}
