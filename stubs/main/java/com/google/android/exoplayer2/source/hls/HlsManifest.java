// Stand-in for ExoPlayer 2.16.1's HlsManifest: the manifest type of an HLS window (the slice only tests for it).
package com.google.android.exoplayer2.source.hls;

public final class HlsManifest {}
