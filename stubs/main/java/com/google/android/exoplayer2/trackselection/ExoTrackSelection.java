// Stand-in for ExoPlayer 2.16.1's ExoTrackSelection: the selected format, a selection's definition and the factory that turns definitions into selections.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface ExoTrackSelection extends TrackSelection {
    Format getSelectedFormat();

    final class Definition {
        public final TrackGroup group;
        public final int[] tracks;

        public Definition(TrackGroup group, int... tracks) {
            this.group = group;
            this.tracks = tracks;
        }
    }

    interface Factory {
        /** One selection per definition, at the same index; null where the definition is null. */
        @Nullable ExoTrackSelection[] createTrackSelections(@Nullable Definition[] definitions);
    }
}
