// Stand-in for ExoPlayer 2.16.1's Format: the fields the player slice reads, set through a builder.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/**
 * Unlike ExoPlayer's Format, this one overrides neither equals nor hashCode, so two formats are
 * equal only when they are the same object, and TrackGroup.equals, which compares formats,
 * inherits that.
 */
public final class Format {
    public static final int NO_VALUE = -1;

    @Nullable public final String id;
    @Nullable public final String sampleMimeType;
    @Nullable public final String codecs;
    @Nullable public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;

    private Format(Builder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        codecs = builder.codecs;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        bitrate = builder.bitrate;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
    }

    /** Width times height, or NO_VALUE when either is unknown. */
    public int getPixelCount() {
        return width == NO_VALUE || height == NO_VALUE ? NO_VALUE : width * height;
    }

    public static final class Builder {
        private String id, sampleMimeType, codecs, language;
        private int selectionFlags, roleFlags;
        private int bitrate = NO_VALUE, width = NO_VALUE, height = NO_VALUE, channelCount = NO_VALUE, sampleRate = NO_VALUE;
        private float frameRate = NO_VALUE;

        public Builder setId(@Nullable String id) { this.id = id; return this; }
        public Builder setSampleMimeType(@Nullable String mimeType) { this.sampleMimeType = mimeType; return this; }
        public Builder setCodecs(@Nullable String codecs) { this.codecs = codecs; return this; }
        public Builder setLanguage(@Nullable String language) { this.language = language; return this; }
        public Builder setSelectionFlags(int flags) { this.selectionFlags = flags; return this; }
        public Builder setRoleFlags(int flags) { this.roleFlags = flags; return this; }
        /**
         * ExoPlayer keeps this as averageBitrate and takes bitrate from the peak bitrate when one
         * is set; here there is no peak, so bitrate is the average.
         */
        public Builder setAverageBitrate(int bitrate) { this.bitrate = bitrate; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setFrameRate(float frameRate) { this.frameRate = frameRate; return this; }
        public Builder setChannelCount(int channelCount) { this.channelCount = channelCount; return this; }
        public Builder setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }

        public Format build() { return new Format(this); }
    }
}
