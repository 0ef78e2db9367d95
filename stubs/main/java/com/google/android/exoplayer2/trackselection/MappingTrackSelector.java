// Stand-in for ExoPlayer 2.16.1's MappingTrackSelector as the SDK's fork shapes it: maps track groups to renderers, then lets the subclass select per renderer.
package com.google.android.exoplayer2.trackselection;

import android.util.Pair;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector {
    /** Told when the selections made so far are no longer valid, e.g. after new parameters. */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    @Nullable private InvalidationListener listener;
    @Nullable private MappedTrackInfo currentMappedTrackInfo;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    protected final void invalidate() {
        if (listener != null) listener.onTrackSelectionsInvalidated();
    }

    /** The mapping of the latest selection, or null before the first one. */
    @Nullable
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /**
     * Gives each group to the renderer that supports its formats best (the first on a tie; groups no
     * renderer supports are left out), then selects through the subclass.
     */
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups,
            MediaSource.MediaPeriodId periodId, Timeline timeline, boolean preventCallbacks) throws ExoPlaybackException {
        int rendererCount = rendererCapabilities.length;
        List<List<TrackGroup>> groupsPerRenderer = new ArrayList<>();
        List<List<int[]>> supportPerRenderer = new ArrayList<>();
        for (int r = 0; r < rendererCount; r++) {
            groupsPerRenderer.add(new ArrayList<>());
            supportPerRenderer.add(new ArrayList<>());
        }
        for (int g = 0; g < trackGroups.length; g++) {
            TrackGroup group = trackGroups.get(g);
            int bestRenderer = -1;
            int bestSupport = C.FORMAT_UNSUPPORTED_TYPE;
            for (int r = 0; r < rendererCount; r++) {
                for (int t = 0; t < group.length; t++) {
                    int support = RendererCapabilities.getFormatSupport(rendererCapabilities[r].supportsFormat(group.getFormat(t)));
                    if (support > bestSupport) {
                        bestSupport = support;
                        bestRenderer = r;
                    }
                }
            }
            if (bestRenderer == -1) continue;
            int[] support = new int[group.length];
            for (int t = 0; t < group.length; t++) {
                support[t] = rendererCapabilities[bestRenderer].supportsFormat(group.getFormat(t));
            }
            groupsPerRenderer.get(bestRenderer).add(group);
            supportPerRenderer.get(bestRenderer).add(support);
        }

        int[] rendererTypes = new int[rendererCount];
        TrackGroupArray[] rendererTrackGroups = new TrackGroupArray[rendererCount];
        int[][][] formatSupport = new int[rendererCount][][];
        int[] mixedMimeTypeSupport = new int[rendererCount];
        List<TracksInfo.TrackGroupInfo> trackGroupInfos = new ArrayList<>();
        for (int r = 0; r < rendererCount; r++) {
            rendererTypes[r] = rendererCapabilities[r].getTrackType();
            rendererTrackGroups[r] = new TrackGroupArray(groupsPerRenderer.get(r).toArray(new TrackGroup[0]));
            formatSupport[r] = supportPerRenderer.get(r).toArray(new int[0][]);
            mixedMimeTypeSupport[r] = rendererCapabilities[r].supportsMixedMimeTypeAdaptation();
            for (TrackGroup group : groupsPerRenderer.get(r)) {
                // Each group is stored with only its renderer's track type. ExoPlayer's TracksInfo
                // also holds each track's support level and whether it is selected, and it lists
                // groups that no renderer took.
                trackGroupInfos.add(new TracksInfo.TrackGroupInfo(group, rendererTypes[r]));
            }
        }
        MappedTrackInfo mappedTrackInfo = new MappedTrackInfo(rendererTypes, rendererTrackGroups);
        Pair<RendererConfiguration[], ExoTrackSelection[]> result =
                selectTracks(mappedTrackInfo, formatSupport, mixedMimeTypeSupport, periodId, timeline, preventCallbacks);
        // Set as soon as tracks are selected here. In ExoPlayer the mapping only becomes current
        // when the player activates the result through onSelectionActivated.
        currentMappedTrackInfo = mappedTrackInfo;
        return new TrackSelectorResult(result.first, result.second, new TracksInfo(trackGroupInfos), mappedTrackInfo);
    }

    protected abstract Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports,
            MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean preventCallbacks) throws ExoPlaybackException;

    /** Which track groups went to which renderer. */
    public static final class MappedTrackInfo {
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() {
            return rendererTrackTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }
}
