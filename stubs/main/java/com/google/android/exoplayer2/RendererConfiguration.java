// Stand-in for ExoPlayer 2.16.1's RendererConfiguration: the default configuration of an enabled renderer.
package com.google.android.exoplayer2;

public final class RendererConfiguration {
    public static final RendererConfiguration DEFAULT = new RendererConfiguration();

    private RendererConfiguration() {}
}
