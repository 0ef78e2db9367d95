// Stand-in for ExoPlayer 2.16.1's RenderersFactory: a type the player slice passes on; it builds no renderers here.
package com.google.android.exoplayer2;

public interface RenderersFactory {}
