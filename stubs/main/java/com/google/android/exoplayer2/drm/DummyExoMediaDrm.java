// Stand-in for ExoPlayer 2.16.1's DummyExoMediaDrm: a DRM handle that supports nothing and ignores properties.
package com.google.android.exoplayer2.drm;

public final class DummyExoMediaDrm implements ExoMediaDrm {
    @Override
    public void setPropertyString(String propertyName, String value) {}
}
