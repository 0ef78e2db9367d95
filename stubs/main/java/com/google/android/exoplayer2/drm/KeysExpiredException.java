// Stand-in for ExoPlayer 2.16.1's KeysExpiredException: the DRM keys of a session have expired.
package com.google.android.exoplayer2.drm;

public final class KeysExpiredException extends Exception {}
