// Stand-in for ExoPlayer 2.16.1's TrackSelectorResult: per-renderer configurations and selections, the tracks info and the mapped track info.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.TracksInfo;

/**
 * Unlike ExoPlayer's class, this stub has no isEquivalent methods for comparing two results.
 */
public final class TrackSelectorResult {
    public final int length;
    public final RendererConfiguration[] rendererConfigurations;
    public final ExoTrackSelection[] selections;
    public final TracksInfo tracksInfo;
    @Nullable public final Object info;

    public TrackSelectorResult(RendererConfiguration[] rendererConfigurations, ExoTrackSelection[] selections, TracksInfo tracksInfo, @Nullable Object info) {
        this.rendererConfigurations = rendererConfigurations;
        this.selections = selections;
        this.tracksInfo = tracksInfo;
        this.info = info;
        this.length = rendererConfigurations.length;
    }
}
