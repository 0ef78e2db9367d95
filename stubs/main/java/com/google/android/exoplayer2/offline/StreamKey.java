// Stand-in for ExoPlayer 2.16.1's StreamKey: a type the player slice passes on to media items.
package com.google.android.exoplayer2.offline;

public final class StreamKey {}
