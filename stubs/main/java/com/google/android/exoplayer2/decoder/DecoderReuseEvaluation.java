// Stand-in for ExoPlayer 2.16.1's DecoderReuseEvaluation: a parameter type of the analytics callbacks.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {}
