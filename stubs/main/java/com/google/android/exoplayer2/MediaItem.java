// Stand-in for ExoPlayer 2.16.1's MediaItem: uri, MIME type, stream keys and tag, set through its builder.
package com.google.android.exoplayer2;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.offline.StreamKey;
import java.util.Collections;
import java.util.List;

public final class MediaItem {
    @Nullable public final LocalConfiguration localConfiguration;

    private MediaItem(@Nullable LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable public final String mimeType;
        public final List<StreamKey> streamKeys;
        @Nullable public final Object tag;

        private LocalConfiguration(Uri uri, @Nullable String mimeType, List<StreamKey> streamKeys, @Nullable Object tag) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.streamKeys = streamKeys;
            this.tag = tag;
        }
    }

    public static final class Builder {
        @Nullable private Uri uri;
        @Nullable private String mimeType;
        private List<StreamKey> streamKeys = Collections.emptyList();
        @Nullable private Object tag;

        public Builder setUri(@Nullable String uri) { this.uri = uri == null ? null : Uri.parse(uri); return this; }
        public Builder setMimeType(@Nullable String mimeType) { this.mimeType = mimeType; return this; }
        public Builder setStreamKeys(@Nullable List<StreamKey> streamKeys) {
            // Wraps the given list without copying it, so later changes to that list show in the
            // built item; ExoPlayer's builder copies the list first.
            this.streamKeys = streamKeys == null ? Collections.emptyList() : Collections.unmodifiableList(streamKeys);
            return this;
        }
        public Builder setTag(@Nullable Object tag) { this.tag = tag; return this; }

        /** Without a uri the item has no local configuration. */
        public MediaItem build() {
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri, mimeType, streamKeys, tag));
        }
    }
}
