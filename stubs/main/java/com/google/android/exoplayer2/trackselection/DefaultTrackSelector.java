// Stand-in for ExoPlayer 2.16.1's DefaultTrackSelector as the SDK's fork shapes it (overridable per-period
// parameters, overrides and audio/video selection; open track scores): picks one audio and one video
// selection per period and applies the overrides in force.
package com.google.android.exoplayer2.trackselection;

import android.util.Pair;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.Locale;

/**
 * Unlike ExoPlayer's selector, this one never builds an adaptive selection, selects no text or
 * other tracks, and has no per-renderer overrides or disabled renderers.
 */
public class DefaultTrackSelector extends MappingTrackSelector {
    private final ExoTrackSelection.Factory trackSelectionFactory;
    private Parameters parameters;

    public DefaultTrackSelector(Parameters parameters, ExoTrackSelection.Factory trackSelectionFactory) {
        this.parameters = parameters;
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
        // Invalidates on every call, even when the parameters are equal, and takes null without a
        // check; ExoPlayer checks for null and invalidates only when the parameters change.
        invalidate();
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    /** The parameters for one period; the same for every period here. */
    protected Parameters getParameters(MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, MappedTrackInfo mappedTrackInfo) {
        return parameters;
    }

    @Override
    protected Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports,
            MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean preventCallbacks) throws ExoPlaybackException {
        Parameters params = getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        BitmovinTrackSelectionParameters bmParams = new BitmovinTrackSelectionParameters(timeline, mediaPeriodId, preventCallbacks);
        int rendererCount = mappedTrackInfo.getRendererCount();
        ExoTrackSelection.Definition[] definitions = new ExoTrackSelection.Definition[rendererCount];
        boolean audioSelected = false;
        boolean videoSelected = false;
        for (int i = 0; i < rendererCount; i++) {
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(i);
            int type = mappedTrackInfo.getRendererType(i);
            if (type == C.TRACK_TYPE_VIDEO && !videoSelected) {
                definitions[i] = selectVideoTrack(groups, rendererFormatSupports[i], rendererMixedMimeTypeAdaptationSupports[i], params, true, bmParams);
                videoSelected = definitions[i] != null;
            } else if (type == C.TRACK_TYPE_AUDIO && !audioSelected) {
                Pair<ExoTrackSelection.Definition, AudioTrackScore> audio =
                        selectAudioTrack(groups, rendererFormatSupports[i], rendererMixedMimeTypeAdaptationSupports[i], params, true, bmParams);
                definitions[i] = audio == null ? null : audio.first;
                audioSelected = audio != null;
            }
        }
        for (TrackSelectionOverrides.TrackSelectionOverride override : params.trackSelectionOverrides.asList()) {
            for (int i = 0; i < rendererCount; i++) {
                if (mappedTrackInfo.getTrackGroups(i).indexOf(override.trackGroup) != C.INDEX_UNSET) {
                    applyTrackTypeOverride(mappedTrackInfo, definitions, mappedTrackInfo.getRendererType(i), override, i, bmParams,
                            rendererFormatSupports[i], rendererMixedMimeTypeAdaptationSupports[i], params);
                    break;
                }
            }
        }
        ExoTrackSelection[] selections = trackSelectionFactory.createTrackSelections(definitions);
        RendererConfiguration[] configurations = new RendererConfiguration[rendererCount];
        for (int i = 0; i < rendererCount; i++) {
            configurations[i] = selections[i] == null ? null : RendererConfiguration.DEFAULT;
        }
        return Pair.create(configurations, selections);
    }

    /** The override's tracks become the selection of its renderer; other renderers of that type select nothing. */
    protected void applyTrackTypeOverride(MappedTrackInfo mappedTrackInfo, ExoTrackSelection.Definition[] definitions,
            int rendererType, TrackSelectionOverrides.TrackSelectionOverride override, int rendererIndex,
            BitmovinTrackSelectionParameters parameters, int[][] rendererSupport, int rendererMixedMimeTypeSupport,
            Parameters exoParameters) {
        for (int i = 0; i < definitions.length; i++) {
            if (mappedTrackInfo.getRendererType(i) == rendererType) definitions[i] = null;
        }
        if (!override.trackIndices.isEmpty()) {
            int[] tracks = new int[override.trackIndices.size()];
            for (int i = 0; i < tracks.length; i++) tracks[i] = override.trackIndices.get(i);
            definitions[rendererIndex] = new ExoTrackSelection.Definition(override.trackGroup, tracks);
        }
    }

    /** The best-scored supported track of all groups, as a fixed selection; null when none is supported. */
    @Nullable
    protected Pair<ExoTrackSelection.Definition, AudioTrackScore> selectAudioTrack(TrackGroupArray groups, int[][] formatSupport,
            int mixedMimeTypeSupport, Parameters params, boolean enableAdaptiveTrackSelection,
            BitmovinTrackSelectionParameters bmParams) throws ExoPlaybackException {
        // Each supported track is scored alone and becomes a one-track definition; ExoPlayer first
        // tries an adaptive selection within a group, while here enableAdaptiveTrackSelection,
        // mixedMimeTypeSupport and bmParams are not read.
        Pair<ExoTrackSelection.Definition, AudioTrackScore> best = null;
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int t = 0; t < group.length; t++) {
                if (!isSupported(formatSupport[g][t], params.exceedRendererCapabilitiesIfNecessary)) continue;
                AudioTrackScore score = new AudioTrackScore(group.getFormat(t), params, formatSupport[g][t]);
                if (best == null || score.compareTo(best.second) > 0) {
                    best = Pair.create(new ExoTrackSelection.Definition(group, t), score);
                }
            }
        }
        return best;
    }

    /** The best-scored supported track of all groups, as a fixed selection; null when none is supported. */
    @Nullable
    protected ExoTrackSelection.Definition selectVideoTrack(TrackGroupArray groups, int[][] formatSupport,
            int mixedMimeTypeSupport, Parameters params, boolean enableAdaptiveTrackSelection,
            BitmovinTrackSelectionParameters bmParams) throws ExoPlaybackException {
        // As in selectAudioTrack, only one-track definitions come out, and the three flags and
        // support arguments after groups and formatSupport are not read.
        ExoTrackSelection.Definition best = null;
        VideoTrackScore bestScore = null;
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            for (int t = 0; t < group.length; t++) {
                if (!isSupported(formatSupport[g][t], params.exceedRendererCapabilitiesIfNecessary)) continue;
                VideoTrackScore score = new VideoTrackScore(group.getFormat(t), params, formatSupport[g][t], true, Integer.MAX_VALUE);
                if (bestScore == null || score.compareTo(bestScore) > 0) {
                    best = new ExoTrackSelection.Definition(group, t);
                    bestScore = score;
                }
            }
        }
        return best;
    }

    protected static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        int support = RendererCapabilities.getFormatSupport(formatSupport);
        return support == C.FORMAT_HANDLED || (allowExceedsCapabilities && support == C.FORMAT_EXCEEDS_CAPABILITIES);
    }

    /** The selection limits (ExoPlayer's defaults) and the overrides in force. */
    public static final class Parameters extends TrackSelectionParameters {
        /**
         * Every limit below is a fixed field and buildUpon carries only the overrides, so unlike
         * ExoPlayer none of these values can be changed.
         */
        public static final Parameters DEFAULT_WITHOUT_CONTEXT = new Parameters(TrackSelectionOverrides.EMPTY);

        public final int maxVideoWidth = Integer.MAX_VALUE;
        public final int maxVideoHeight = Integer.MAX_VALUE;
        public final int maxVideoFrameRate = Integer.MAX_VALUE;
        public final int maxVideoBitrate = Integer.MAX_VALUE;
        public final int minVideoWidth = 0;
        public final int minVideoHeight = 0;
        public final int minVideoFrameRate = 0;
        public final int minVideoBitrate = 0;
        public final int viewportWidth = Integer.MAX_VALUE;
        public final int viewportHeight = Integer.MAX_VALUE;
        public final boolean viewportOrientationMayChange = true;
        public final boolean allowVideoMixedMimeTypeAdaptiveness = false;
        public final boolean allowVideoNonSeamlessAdaptiveness = true;
        public final boolean exceedVideoConstraintsIfNecessary = true;
        public final boolean exceedAudioConstraintsIfNecessary = true;
        public final boolean exceedRendererCapabilitiesIfNecessary = true;
        public final boolean forceLowestBitrate = false;
        public final boolean forceHighestSupportedBitrate = false;

        private Parameters(TrackSelectionOverrides trackSelectionOverrides) {
            super(trackSelectionOverrides);
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(trackSelectionOverrides);
        }
    }

    public static final class ParametersBuilder {
        private TrackSelectionOverrides trackSelectionOverrides;

        private ParametersBuilder(TrackSelectionOverrides trackSelectionOverrides) {
            this.trackSelectionOverrides = trackSelectionOverrides;
        }

        public ParametersBuilder setTrackSelectionOverrides(TrackSelectionOverrides trackSelectionOverrides) {
            this.trackSelectionOverrides = trackSelectionOverrides;
            return this;
        }

        public Parameters build() {
            return new Parameters(trackSelectionOverrides);
        }
    }

    /** How well an audio track fits: renderer support, the device language, channels, sample rate, bitrate. */
    public static class AudioTrackScore implements Comparable<AudioTrackScore> {
        public final boolean isWithinConstraints;
        public final boolean isWithinRendererCapabilities;
        public final Parameters parameters;
        @Nullable public final String language;
        public final int preferredLanguageScore;
        public final boolean isDefaultSelectionFlag;
        public final int localeLanguageMatchIndex;
        public final int localeLanguageScore;
        public final int channelCount;
        public final int sampleRate;
        public final int bitrate;

        public AudioTrackScore(Format format, Parameters parameters, int formatSupport) {
            this.parameters = parameters;
            language = format.language;
            isWithinRendererCapabilities = isSupported(formatSupport, false);
            // These parameters name no preferred audio language and set no audio limits.
            preferredLanguageScore = 0;
            isWithinConstraints = true;
            isDefaultSelectionFlag = (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
            // Only the default locale is tried, as a prefix of the format's language; ExoPlayer
            // checks each system locale and scores an exact match above a base-language match.
            String deviceLanguage = Locale.getDefault().getLanguage();
            boolean deviceLanguageMatch = format.language != null && !deviceLanguage.isEmpty() && format.language.startsWith(deviceLanguage);
            localeLanguageMatchIndex = deviceLanguageMatch ? 0 : Integer.MAX_VALUE;
            localeLanguageScore = deviceLanguageMatch ? 1 : 0;
            channelCount = format.channelCount;
            sampleRate = format.sampleRate;
            bitrate = format.bitrate;
        }

        @Override
        public int compareTo(AudioTrackScore other) {
            if (isWithinRendererCapabilities != other.isWithinRendererCapabilities) return isWithinRendererCapabilities ? 1 : -1;
            if (isDefaultSelectionFlag != other.isDefaultSelectionFlag) return isDefaultSelectionFlag ? 1 : -1;
            if (localeLanguageScore != other.localeLanguageScore) return Integer.compare(localeLanguageScore, other.localeLanguageScore);
            if (channelCount != other.channelCount) return Integer.compare(channelCount, other.channelCount);
            if (sampleRate != other.sampleRate) return Integer.compare(sampleRate, other.sampleRate);
            return Integer.compare(bitrate, other.bitrate);
        }
    }

    /** How well a video track fits: renderer support, the limits and viewport, codec preference (lower rank wins), bitrate. */
    public static final class VideoTrackScore implements Comparable<VideoTrackScore> {
        public final boolean isWithinMaxConstraints;
        public final boolean isWithinRendererCapabilities;
        private final int preferredCodecRank;
        private final int bitrate;

        public VideoTrackScore(Format format, Parameters parameters, int formatSupport, boolean isSuitableForViewport, int preferredCodecRank) {
            isWithinMaxConstraints = isSuitableForViewport
                    && (format.width == Format.NO_VALUE || format.width <= parameters.maxVideoWidth)
                    && (format.height == Format.NO_VALUE || format.height <= parameters.maxVideoHeight)
                    && (format.frameRate == Format.NO_VALUE || format.frameRate <= parameters.maxVideoFrameRate)
                    && (format.bitrate == Format.NO_VALUE || format.bitrate <= parameters.maxVideoBitrate);
            isWithinRendererCapabilities = isSupported(formatSupport, false);
            this.preferredCodecRank = preferredCodecRank;
            this.bitrate = format.bitrate;
        }

        /**
         * ExoPlayer's comparison also weighs pixel count; here bitrate alone breaks the remaining
         * ties.
         */
        @Override
        public int compareTo(VideoTrackScore other) {
            if (isWithinRendererCapabilities != other.isWithinRendererCapabilities) return isWithinRendererCapabilities ? 1 : -1;
            if (isWithinMaxConstraints != other.isWithinMaxConstraints) return isWithinMaxConstraints ? 1 : -1;
            if (preferredCodecRank != other.preferredCodecRank) return Integer.compare(other.preferredCodecRank, preferredCodecRank);
            return Integer.compare(bitrate, other.bitrate);
        }
    }
}
