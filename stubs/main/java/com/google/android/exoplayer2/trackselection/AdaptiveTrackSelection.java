// Stand-in for ExoPlayer 2.16.1's AdaptiveTrackSelection: with no bandwidth to measure it keeps the
// highest-bitrate track of its set; its factory turns definitions into selections.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public class AdaptiveTrackSelection implements ExoTrackSelection {
    private final TrackGroup group;
    private final int selectedIndexInGroup;

    protected AdaptiveTrackSelection(TrackGroup group, int[] tracks) {
        this.group = group;
        int best = tracks[0];
        for (int track : tracks) {
            if (group.getFormat(track).bitrate > group.getFormat(best).bitrate) best = track;
        }
        this.selectedIndexInGroup = best;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public Format getSelectedFormat() {
        return group.getFormat(selectedIndexInGroup);
    }

    public static class Factory implements ExoTrackSelection.Factory {
        @Override
        public ExoTrackSelection[] createTrackSelections(@Nullable Definition[] definitions) {
            ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
            for (int i = 0; i < definitions.length; i++) {
                Definition definition = definitions[i];
                if (definition != null && definition.tracks.length > 0) {
                    // Builds an adaptive selection even for a one-track definition, where
                    // ExoPlayer's factory makes a FixedTrackSelection.
                    selections[i] = new AdaptiveTrackSelection(definition.group, definition.tracks);
                }
            }
            return selections;
        }
    }
}
