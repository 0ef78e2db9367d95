// Stand-in for ExoPlayer 2.16.1's TrackSelectionOverrides: forced track choices, at most one per track type.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackSelectionOverrides {
    public static final TrackSelectionOverrides EMPTY = new TrackSelectionOverrides(new LinkedHashMap<>());

    private final Map<TrackGroup, TrackSelectionOverride> overrides;

    private TrackSelectionOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        this.overrides = Collections.unmodifiableMap(overrides);
    }

    public Builder buildUpon() {
        return new Builder(overrides);
    }

    public List<TrackSelectionOverride> asList() {
        return new ArrayList<>(overrides.values());
    }

    public static final class Builder {
        private final Map<TrackGroup, TrackSelectionOverride> overrides;

        private Builder(Map<TrackGroup, TrackSelectionOverride> overrides) {
            this.overrides = new LinkedHashMap<>(overrides);
        }

        /** Drops every override of the same track type, then adds this one. */
        public Builder setOverrideForType(TrackSelectionOverride override) {
            overrides.values().removeIf(existing -> existing.getTrackType() == override.getTrackType());
            overrides.put(override.trackGroup, override);
            return this;
        }

        public Builder clearOverride(TrackGroup trackGroup) {
            overrides.remove(trackGroup);
            return this;
        }

        public TrackSelectionOverrides build() {
            return new TrackSelectionOverrides(overrides);
        }
    }

    /** The tracks to select in one group; no indices means none of the group. */
    public static final class TrackSelectionOverride {
        public final TrackGroup trackGroup;
        public final List<Integer> trackIndices;

        public TrackSelectionOverride(TrackGroup trackGroup, List<Integer> trackIndices) {
            this.trackGroup = trackGroup;
            this.trackIndices = Collections.unmodifiableList(new ArrayList<>(trackIndices));
        }

        /** The type of the group, from its first format's sample MIME type. */
        public int getTrackType() {
            String mimeType = trackGroup.length == 0 ? null : trackGroup.getFormat(0).sampleMimeType;
            if (mimeType == null) return C.TRACK_TYPE_UNKNOWN;
            if (mimeType.startsWith("video/")) return C.TRACK_TYPE_VIDEO;
            if (mimeType.startsWith("audio/")) return C.TRACK_TYPE_AUDIO;
            // Every application/ type counts as text here. ExoPlayer's MimeTypes.getTrackType
            // gives metadata types such as application/id3 the metadata type, and gives
            // unrecognised application types the unknown type.
            if (mimeType.startsWith("text/") || mimeType.startsWith("application/")) return C.TRACK_TYPE_TEXT;
            return C.TRACK_TYPE_UNKNOWN;
        }
    }
}
