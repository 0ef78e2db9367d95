/*
 * Selects audio and video tracks for ExoPlayer, per media source, using ordered codec preference
 * lists keyed by source id and per-source parameters from an injected resolver. The base selector
 * drives selection: getParameters supplies the resolved parameters, then the overridden audio and
 * video hooks pick an adaptive set where possible, or else a single best track. For video, the
 * order is adaptive, then single best, then the base implementation. Overrides that name no tracks
 * are filled from the current selection or from the same fallback helpers. After the base
 * selectTracks returns, QualityTrackSelection results get the stored audio or video limits. The
 * audio and video preference maps are read without a null check, so both must be set before any
 * selection runs.
 */
package com.bitmovin.player.trackselection;

import android.graphics.Point;
import android.text.TextUtils;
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
import com.google.android.exoplayer2.trackselection.BitmovinTrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import com.bitmovin.player.timeline.TimelineKt;
import com.bitmovin.player.track.TrackRolesKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class BitmovinTrackSelector extends DefaultTrackSelector {
    /**
     * Shared empty result meaning "no adaptive set of at least two tracks"; the fallback and
     * adaptive helpers return it for every case below two.
     */
    private static final int[] EMPTY_TRACKS = new int[0];

    /**
     * Maps the base parameters to source-specific ones in getParameters, once a source id is known
     * for the period.
     */
    private final TrackParameterResolver parameterResolver;

    /**
     * Limits pushed into QualityTrackSelection instances for audio and video renderers in
     * selectTracks, unless callbacks are suppressed.
     */
    private QualityTrackSelection.TrackSelectionLimits audioSettings;
    private QualityTrackSelection.TrackSelectionLimits videoSettings;
    /**
     * Source id to ordered list of codec prefixes; a lower index is more preferred, and lookups
     * use the source id derived from the timeline and media period.
     */
    private Map<String, List<String>> audioPreferences;
    private Map<String, List<String>> videoPreferences;
    /**
     * Told about each video track dropped from an adaptive set by constraint or codec filtering;
     * null disables these notifications.
     */
    @Nullable
    private TrackFallbackListener fallbackListener;

    /**
     * Starts from DEFAULT_WITHOUT_CONTEXT parameters, so no Android Context is needed; per-source
     * values come later from the resolver.
     */
    @Inject
    public BitmovinTrackSelector(ExoTrackSelection.Factory trackSelectionFactory, TrackParameterResolver parameterResolver) {
        super(Parameters.DEFAULT_WITHOUT_CONTEXT, trackSelectionFactory);

        this.parameterResolver = parameterResolver;
    }

    /**
     * Rewrites an override that has no track indices, then always hands it to the base
     * implementation, except when the fallback returns null.
     */
    @Override
    protected void applyTrackTypeOverride(
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            ExoTrackSelection.Definition[] definitions,
            int rendererType,
            TrackSelectionOverrides.TrackSelectionOverride override,
            int rendererIndex,
            BitmovinTrackSelectionParameters parameters,
            int[][] rendererSupport,
            int rendererMixedMimeTypeSupport,
            Parameters exoParameters
    ) {
        ExoTrackSelection.Definition selectionDefinition = definitions[rendererIndex];

        // An override without track indices (for example one applied from the default track
        // parameters) is replaced by the tracks of the current selection if it uses the same group,
        // otherwise by fallback tracks of the override's group, or its first track if none are found.
        if (selectionDefinition != null && override.trackIndices.isEmpty()) {
            if (selectionDefinition.group.equals(override.trackGroup)) {
                override = new TrackSelectionOverrides.TrackSelectionOverride(
                        override.trackGroup,
                        ArraysKt.toList(selectionDefinition.tracks)
                );
            } else {
                // Fallback path: the override's group is located in this renderer's groups so that
                // its per-track support flags can be passed to the fallback helper.
                String sourceIdForPeriod = TimelineKt.getSourceIdForPeriod(parameters.getTimeline(), parameters.getMediaPeriodId());
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                int groupIndex = trackGroups.indexOf(override.trackGroup);

                int[] tracks = this.selectFallbackTracks(
                        rendererType,
                        override.trackGroup,
                        rendererSupport[groupIndex],
                        exoParameters,
                        rendererMixedMimeTypeSupport,
                        sourceIdForPeriod,
                        parameters.getPreventCallbacks()
                );

                // Null comes only from renderer types other than audio or video; returning skips
                // the base call, so no override is applied for this renderer.
                if (tracks == null) {
                    return;
                }

                // The fallback helpers return an empty array whenever fewer than two tracks
                // qualify, including the case of a single suitable track, so this also covers that
                // case.
                if (tracks.length == 0) {
                    tracks = new int[] { 0 };
                }

                override = new TrackSelectionOverrides.TrackSelectionOverride(
                        override.trackGroup,
                        ArraysKt.toList(tracks)
                );
            }
        }

        super.applyTrackTypeOverride(mappedTrackInfo, definitions, rendererType, override, rendererIndex, parameters, rendererSupport, rendererMixedMimeTypeSupport, exoParameters);
    }

    /**
     * Lets the base class build parameters first. When the timeline maps this period to a source
     * id, the resolver returns source-specific parameters for it; otherwise the base parameters
     * are used unchanged.
     */
    @Override
    protected Parameters getParameters(
            MediaSource.MediaPeriodId mediaPeriodId,
            Timeline timeline,
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo
    ) {
        Parameters parameters = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        String sourceId = TimelineKt.getSourceIdOrNull(timeline, mediaPeriodId);
        if (sourceId == null) {
            return parameters;
        }

        return this.parameterResolver.resolveParameters(parameters, sourceId, mappedTrackInfo);
    }

    /**
     * Dispatches by renderer type. Audio uses the source's audio codec preferences. Video rebuilds
     * the same adaptive-support and mixed-MIME flags that selectBestAdaptiveVideoTrack derives,
     * and takes the size, frame rate, bitrate and viewport bounds from the ExoPlayer parameters.
     */
    @Nullable
    private int[] selectFallbackTracks(
            int rendererType,
            TrackGroup group,
            int[] tracks,
            Parameters exoParameters,
            int rendererMixedMimeTypeAdaptationSupport,
            String sourceIdForPeriod,
            Boolean preventOnTrackFallback
    ) {
        switch (rendererType) {
            case C.TRACK_TYPE_AUDIO:
                // selectBestAudioTracks is static; it is reached through this only for form, and a
                // missing map entry passes null preferences.
                return this.selectBestAudioTracks(group, tracks, this.audioPreferences.get(sourceIdForPeriod));
            case C.TRACK_TYPE_VIDEO:
                return this.selectAdaptiveVideoTracks(
                        group,
                        tracks,
                        exoParameters.allowVideoMixedMimeTypeAdaptiveness && (rendererMixedMimeTypeAdaptationSupport & (exoParameters.allowVideoNonSeamlessAdaptiveness ? (RendererCapabilities.ADAPTIVE_NOT_SEAMLESS | RendererCapabilities.ADAPTIVE_SEAMLESS) : RendererCapabilities.ADAPTIVE_SEAMLESS)) != 0,
                        exoParameters.allowVideoNonSeamlessAdaptiveness ? (RendererCapabilities.ADAPTIVE_NOT_SEAMLESS | RendererCapabilities.ADAPTIVE_SEAMLESS) : RendererCapabilities.ADAPTIVE_SEAMLESS,
                        exoParameters.maxVideoWidth,
                        exoParameters.maxVideoHeight,
                        exoParameters.maxVideoFrameRate,
                        exoParameters.maxVideoBitrate,
                        exoParameters.minVideoWidth,
                        exoParameters.minVideoHeight,
                        exoParameters.minVideoFrameRate,
                        exoParameters.minVideoBitrate,
                        exoParameters.viewportWidth,
                        exoParameters.viewportHeight,
                        exoParameters.viewportOrientationMayChange,
                        this.videoPreferences.get(sourceIdForPeriod),
                        preventOnTrackFallback
                );
            default:
                Log.e("TrackSelection", "Unsupported renderer for fallback empty track selection: " + rendererType);
                return null;
        }
    }

    /**
     * Scans every track in every group and scores each eligible one with ScoredAudioTrack, which
     * adds a codec-preference tie-breaker to the base audio score. It keeps the single
     * highest-scoring track, then, when adaptation is allowed, tries to widen it into an adaptive
     * set within that track's group.
     */
    @Override
    protected Pair<ExoTrackSelection.Definition, DefaultTrackSelector.AudioTrackScore> selectAudioTrack(
            TrackGroupArray groups,
            int[][] formatSupport,
            int mixedMimeTypeSupport,
            Parameters params,
            boolean enableAdaptiveTrackSelection,
            BitmovinTrackSelectionParameters bmParams
    ) throws ExoPlaybackException {
        List<String> preferredCodecs = this.audioPreferences.get(
                TimelineKt.getSourceIdForPeriod(bmParams.getTimeline(), bmParams.getMediaPeriodId())
        );

        int selectedGroupIndex = -1;
        int selectedTrackIndex = -1;
        ScoredAudioTrack bestTrack = null;

        for (int i = 0; i < groups.length; i++) {
            TrackGroup group = groups.get(i);
            int[] rendererGroupSupport = formatSupport[i];

            for (int j = 0; j < group.length; j++) {
                // Uses the base isSupported helper, which also accepts tracks that exceed renderer
                // capabilities when exceedRendererCapabilitiesIfNecessary is set.
                if (isSupported(rendererGroupSupport[j], params.exceedRendererCapabilitiesIfNecessary)) {
                    Format format = group.getFormat(j);
                    ScoredAudioTrack scoredTrack = new ScoredAudioTrack(
                            format,
                            params,
                            rendererGroupSupport[j],
                            preferredCodecs
                    );

                    // Tracks outside the audio constraints compete only if exceeding them is
                    // allowed. The strict greater-than keeps the earliest track on ties.
                    if ((scoredTrack.isWithinConstraints || params.exceedAudioConstraintsIfNecessary)
                            && (bestTrack == null || scoredTrack.compareTo(bestTrack) > 0)) {
                        selectedGroupIndex = i;
                        selectedTrackIndex = j;
                        bestTrack = scoredTrack;
                    }
                }
            }
        }

        // No eligible track in any group; returning null leaves this renderer without an audio
        // selection.
        if (selectedGroupIndex == -1) {
            return null;
        }

        TrackGroup trackGroup = groups.get(selectedGroupIndex);
        ExoTrackSelection.Definition definition = null;

        // Adaptive sets are tried only when neither forced-bitrate flag is set and the caller
        // enables adaptation.
        if (!params.forceHighestSupportedBitrate && !params.forceLowestBitrate && enableAdaptiveTrackSelection) {
            int[] tracks = this.selectBestAudioTracks(
                    trackGroup,
                    formatSupport[selectedGroupIndex],
                    preferredCodecs
            );

            // selectBestAudioTracks returns an empty array unless two or more tracks share the
            // chosen configuration and codec; in that case the single best track is used below.
            if (tracks.length > 0) {
                definition = new ExoTrackSelection.Definition(trackGroup, tracks);
            }
        }

        if (definition == null) {
            definition = new ExoTrackSelection.Definition(trackGroup, selectedTrackIndex);
        }

        return Pair.create(definition, bestTrack);
    }

    /**
     * Runs the base selection first. Each entry of the returned selection array lines up with
     * renderer i, which is used to look up the renderer type. Only QualityTrackSelection instances
     * on audio or video renderers get limits; every other selection is returned untouched.
     */
    @Nullable
    @Override
    protected Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports,
            int[] rendererMixedMimeTypeAdaptationSupports,
            MediaSource.MediaPeriodId mediaPeriodId,
            Timeline timeline,
            Boolean preventOnTrackFallback
    ) throws ExoPlaybackException {
        Pair<RendererConfiguration[], ExoTrackSelection[]> pair = super.selectTracks(
                mappedTrackInfo,
                rendererFormatSupports,
                rendererMixedMimeTypeAdaptationSupports,
                mediaPeriodId,
                timeline,
                preventOnTrackFallback
        );

        // With callbacks suppressed the base result is returned as is, with no limits applied.
        if (preventOnTrackFallback) {
            return pair;
        }

        for (int i = 0; i < pair.second.length; i++) {
            ExoTrackSelection selection = pair.second[i];
            if (selection instanceof QualityTrackSelection) {
                int trackType = mappedTrackInfo.getRendererType(i);
                switch (trackType) {
                    case C.TRACK_TYPE_AUDIO:
                        ((QualityTrackSelection) selection).applyLimits(audioSettings);
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        ((QualityTrackSelection) selection).applyLimits(videoSettings);
                        break;
                }
            }
        }

        return pair;
    }

    /**
     * Tries three strategies in order, each only if the previous one produced nothing: an adaptive
     * set (only without forced bitrate and with adaptation enabled), then the single best
     * non-trick-play track, then the base implementation.
     */
    @Override
    protected ExoTrackSelection.Definition selectVideoTrack(
            TrackGroupArray groups,
            int[][] formatSupport,
            int mixedMimeTypeSupport,
            Parameters params,
            boolean enableAdaptiveTrackSelection,
            BitmovinTrackSelectionParameters bmParameters
    ) throws ExoPlaybackException {
        ExoTrackSelection.Definition result = null;

        String sourceIdForPeriod = TimelineKt.getSourceIdForPeriod(bmParameters.getTimeline(), bmParameters.getMediaPeriodId());

        if (!params.forceHighestSupportedBitrate && !params.forceLowestBitrate && enableAdaptiveTrackSelection) {
            List<String> preferredCodecs = this.videoPreferences.get(sourceIdForPeriod);

            result = this.selectBestAdaptiveVideoTrack(
                    groups,
                    formatSupport,
                    mixedMimeTypeSupport,
                    params,
                    preferredCodecs,
                    bmParameters.getPreventCallbacks()
            );
        }

        if (result == null) {
            List<String> preferredCodecs = this.videoPreferences.get(sourceIdForPeriod);
            result = this.selectBestVideoTrack(
                    groups,
                    formatSupport,
                    params,
                    preferredCodecs
            );
        }

        // Reached only when no supported, non-trick-play track passed the video constraints in
        // selectBestVideoTrack.
        if (result == null) {
            result = super.selectVideoTrack(groups, formatSupport, mixedMimeTypeSupport, params, enableAdaptiveTrackSelection, bmParameters);
        }

        return result;
    }

    /**
     * Picks one video track across all groups. Trick-play tracks and tracks the renderer cannot
     * play are skipped. Each remaining track is scored with the base VideoTrackScore, with two
     * extra inputs: whether its index survives the viewport filter, and its codec-preference rank.
     * The highest score wins, and ties keep the earliest track. Returns null when nothing
     * qualifies.
     */
    @Nullable
    private ExoTrackSelection.Definition selectBestVideoTrack(
            TrackGroupArray groups,
            int[][] formatSupport,
            Parameters params,
            @Nullable List<String> preferredCodecs
    ) {
        TrackGroup selectedGroup = null;
        int selectedTrackIndex = -1;
        DefaultTrackSelector.VideoTrackScore bestScore = null;

        for (int i = 0; i < groups.length; i++) {
            TrackGroup mediaGroup = groups.get(i);
            List<Integer> eligibleIndices = getViewportFilteredTrackIndices(
                    mediaGroup,
                    params.viewportWidth,
                    params.viewportHeight,
                    params.viewportOrientationMayChange
            );

            int[] rendererFormatSupport = formatSupport[i];
            for (int j = 0; j < mediaGroup.length; j++) {
                Format current = mediaGroup.getFormat(j);
                if (!TrackRolesKt.isTrickPlayTrack(current)) {
                    if (isSupported(rendererFormatSupport[j], params.exceedRendererCapabilitiesIfNecessary)) {
                        DefaultTrackSelector.VideoTrackScore score = new DefaultTrackSelector.VideoTrackScore(
                                current,
                                params,
                                rendererFormatSupport[j],
                                eligibleIndices.contains(j),
                                getPreferredCodecRank(current, preferredCodecs)
                        );
                        if ((score.isWithinMaxConstraints || params.exceedVideoConstraintsIfNecessary)
                                && (bestScore == null || score.compareTo(bestScore) > 0)) {
                            selectedGroup = mediaGroup;
                            selectedTrackIndex = j;
                            bestScore = score;
                        }
                    }
                }
            }
        }

        return selectedGroup == null ? null : new ExoTrackSelection.Definition(selectedGroup, selectedTrackIndex);
    }

    /**
     * Builds an adaptive set for each group and keeps only groups yielding at least two tracks.
     * Groups are compared by the codec rank of their first adaptive track, and the lowest rank
     * wins, with ties keeping the earlier group. For example, with preferences ["hvc1","avc1"], a
     * group starting with avc1 ranks 1 and a group starting with hvc1 ranks 0, so the second group
     * wins.
     */
    @Nullable
    private ExoTrackSelection.Definition selectBestAdaptiveVideoTrack(
            TrackGroupArray groups,
            int[][] formatSupport,
            int mixedMimeTypeSupport,
            Parameters params,
            @Nullable List<String> preferredMimeTypes,
            boolean preventOnTrackFallback
    ) {
        // With non-seamless adaptiveness allowed, either adaptive bit suffices; otherwise the
        // track must report ADAPTIVE_SEAMLESS.
        int requiredAdaptiveSupport = params.allowVideoNonSeamlessAdaptiveness ?
                (RendererCapabilities.ADAPTIVE_NOT_SEAMLESS | RendererCapabilities.ADAPTIVE_SEAMLESS) :
                RendererCapabilities.ADAPTIVE_SEAMLESS;

        boolean allowMixedMimeTypes = params.allowVideoMixedMimeTypeAdaptiveness &&
                (mixedMimeTypeSupport & requiredAdaptiveSupport) != 0;

        int bestPreferredCodecRank = Integer.MAX_VALUE;
        TrackGroup bestGroup = null;
        int[] bestGroupTracks = null;

        for (int i = 0; i < groups.length; i++) {
            TrackGroup group = groups.get(i);
            int[] adaptiveTracks = selectAdaptiveVideoTracks(
                    group,
                    formatSupport[i],
                    allowMixedMimeTypes,
                    requiredAdaptiveSupport,
                    params.maxVideoWidth,
                    params.maxVideoHeight,
                    params.maxVideoFrameRate,
                    params.maxVideoBitrate,
                    params.minVideoWidth,
                    params.minVideoHeight,
                    params.minVideoFrameRate,
                    params.minVideoBitrate,
                    params.viewportWidth,
                    params.viewportHeight,
                    params.viewportOrientationMayChange,
                    preferredMimeTypes,
                    preventOnTrackFallback
            );
            if (adaptiveTracks.length > 1) {
                Format format = group.getFormat(adaptiveTracks[0]);
                int preferredCodecRank = getPreferredCodecRank(format, preferredMimeTypes);
                // The null check makes the first qualifying group win even when its rank is
                // Integer.MAX_VALUE, that is, when there is no preference match.
                if (preferredCodecRank < bestPreferredCodecRank || bestGroupTracks == null) {
                    bestPreferredCodecRank = preferredCodecRank;
                    bestGroup = group;
                    bestGroupTracks = adaptiveTracks;
                }
            }
        }

        return bestGroupTracks == null || bestGroupTracks.length <= 0 ? null : new ExoTrackSelection.Definition(bestGroup, bestGroupTracks);
    }

    /**
     * Two passes. The first runs over tracks supported without exceeding capabilities, collecting
     * distinct (channel count, sample rate, codecs) configurations; for each new one it asks
     * findBestCodec for its best not-yet-seen codec and keeps the configuration with the lowest
     * rank, where the first one wins ties. The second pass collects every track matching that
     * configuration's channels and sample rate and the chosen codec prefix. Fewer than two matches
     * gives EMPTY_TRACKS.
     */
    private static int[] selectBestAudioTracks(
            TrackGroup group,
            int[] support,
            @Nullable List<String> preferredCodecs
    ) {
        Set<AudioConfig> seenAudioConfigurations = new HashSet<>();
        // Shared across configurations, so a codec already seen in an earlier configuration is
        // skipped later; a configuration with only repeated codecs gets rank Integer.MAX_VALUE and
        // a null codec.
        Set<String> seenMimeTypes = new HashSet<>();
        // The starting value of zero never blocks the first configuration, because a null
        // bestAudioConfig forces the assignment.
        int bestPreferredCodecRank = 0;
        AudioConfig bestAudioConfig = null;

        String bestMimeType = null;
        for (int i = 0; i < group.length; i++) {
            if (isSupported(support[i], false)) {
                Format format = group.getFormat(i);
                AudioConfig seenAudioConfiguration = new AudioConfig(format.channelCount, format.sampleRate, format.codecs);
                if (seenAudioConfigurations.add(seenAudioConfiguration)) {
                    Pair<Integer, String> pair = findBestCodec(
                            format,
                            seenMimeTypes,
                            preferredCodecs
                    );
                    int currentCodecRank = pair.first;
                    if (currentCodecRank < bestPreferredCodecRank || bestAudioConfig == null) {
                        bestPreferredCodecRank = currentCodecRank;
                        bestAudioConfig = seenAudioConfiguration;
                        bestMimeType = pair.second;
                    }
                }
            }
        }

        // bestAudioConfig is null only if no track is supported, and isSupportedAudioTrack checks
        // support before touching it, so this pass then adds nothing.
        List<Integer> tracks = new ArrayList<>();
        for (int i = 0; i < group.length; i++) {
            Format format = group.getFormat(i);
            if (isSupportedAudioTrack(format, support[i], bestAudioConfig, bestMimeType)) {
                tracks.add(i);
            }
        }

        return tracks.size() < 2 ? EMPTY_TRACKS : CollectionsKt.toIntArray(tracks);
    }

    /**
     * Returns an adaptive set of at least two indices, or EMPTY_TRACKS. It first narrows the group
     * to viewport-eligible tracks, then picks the best codec among the supported ones. Next,
     * removeUnsupportedAdaptiveTracks drops, in place, any track failing the adaptive, size,
     * frame-rate, bitrate or codec checks, notifying the listener unless suppressed.
     */
    private int[] selectAdaptiveVideoTracks(
            TrackGroup group,
            int[] support,
            boolean allowMixedMimeTypes,
            int requiredAdaptiveSupport,
            int maxVideoWidth,
            int maxVideoHeight,
            int maxVideoFrameRate,
            int maxVideoBitrate,
            int minVideoWidth,
            int minVideoHeight,
            int minVideoFrameRate,
            int minVideoBitrate,
            int viewportWidth,
            int viewportHeight,
            boolean viewportOrientationMayChange,
            @Nullable List<String> preferredCodecs,
            boolean preventViewportFallbackEvent
    ) {
        // A single-track group cannot adapt, so the viewport work is skipped.
        if (group.length < 2) {
            return EMPTY_TRACKS;
        }

        List<Integer> viewportFilteredTrackIndices = getViewportFilteredTrackIndices(
                group,
                viewportWidth,
                viewportHeight,
                viewportOrientationMayChange
        );
        if (viewportFilteredTrackIndices.size() < 2) {
            return EMPTY_TRACKS;
        }

        Set<String> seenMimeTypes = new HashSet<>();
        int bestPreferredCodecRank = Integer.MAX_VALUE;
        String bestMimeType = null;

        for (int i = 0; i < viewportFilteredTrackIndices.size(); i++) {
            int trackIndex = viewportFilteredTrackIndices.get(i);
            if (isSupported(support[trackIndex], false)) {
                Format format = group.getFormat(trackIndex);
                Pair<Integer, String> result = findBestCodec(
                        format,
                        seenMimeTypes,
                        preferredCodecs
                );

                int currentCodecRank = result.first;
                // Without preferences every rank is Integer.MAX_VALUE, so the second clause makes
                // the first non-null codec found the chosen one.
                if (currentCodecRank < bestPreferredCodecRank
                        || (bestMimeType == null && result.second != null)) {
                    bestPreferredCodecRank = currentCodecRank;
                    bestMimeType = result.second;
                }
            }
        }

        removeUnsupportedAdaptiveTracks(
                group,
                support,
                requiredAdaptiveSupport,
                bestMimeType,
                maxVideoWidth,
                maxVideoHeight,
                maxVideoFrameRate,
                maxVideoBitrate,
                minVideoWidth,
                minVideoHeight,
                minVideoFrameRate,
                minVideoBitrate,
                viewportFilteredTrackIndices,
                preventViewportFallbackEvent
        );

        return viewportFilteredTrackIndices.size() < 2 ? EMPTY_TRACKS : CollectionsKt.toIntArray(viewportFilteredTrackIndices);
    }

    /**
     * Value key used to deduplicate audio tracks in a HashSet; equality covers channel count,
     * sample rate and the raw codecs string, with two null codecs treated as equal.
     */
    private static final class AudioConfig {
        public final int channelCount;
        public final int sampleRate;
        @Nullable
        public final String codecs;

        public AudioConfig(int channelCount, int sampleRate, @Nullable String codecs) {
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.codecs = codecs;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || AudioConfig.class != obj.getClass()) {
                return false;
            }

            AudioConfig other = (AudioConfig) obj;
            return channelCount == other.channelCount
                    && sampleRate == other.sampleRate
                    && TextUtils.equals(codecs, other.codecs);
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination; null codecs contribute 0, which stays
            // consistent with equals.
            return 31 * (31 * channelCount + sampleRate) + (codecs != null ? codecs.hashCode() : 0);
        }
    }

    /**
     * Removes from selectedIndices every track that isSupportedAdaptiveVideoTrack rejects, and
     * calls the listener once per removed format before removing it. It walks backwards so each
     * removal leaves the entries still to be visited in place.
     */
    private void removeUnsupportedAdaptiveTracks(
            TrackGroup group,
            int[] support,
            int requiredAdaptiveSupport,
            @Nullable String bestMimeType,
            int maxVideoWidth,
            int maxVideoHeight,
            int maxVideoFrameRate,
            int maxVideoBitrate,
            int minVideoWidth,
            int minVideoHeight,
            int minVideoFrameRate,
            int minVideoBitrate,
            List<Integer> selectedIndices,
            Boolean preventViewportFallbackEvent
    ) {
        for (int i = selectedIndices.size() - 1; i >= 0; i--) {
            int trackIndex = selectedIndices.get(i);
            if (!isSupportedAdaptiveVideoTrack(
                    group.getFormat(trackIndex),
                    bestMimeType,
                    support[trackIndex],
                    requiredAdaptiveSupport,
                    maxVideoWidth,
                    maxVideoHeight,
                    maxVideoFrameRate,
                    maxVideoBitrate,
                    minVideoWidth,
                    minVideoHeight,
                    minVideoFrameRate,
                    minVideoBitrate
            )) {
                if (this.fallbackListener != null && !preventViewportFallbackEvent) {
                    this.fallbackListener.onTrackFallback(group.getFormat(trackIndex));
                }
                // Called with an int, so this is List.remove(int index), not removal of the
                // Integer value equal to i.
                selectedIndices.remove(i);
            }
        }
    }

    /**
     * Splits the format's codecs and skips any codec already in seenMimeTypes, recording new ones
     * there. Each codec is ranked by its index in the preferences, or Integer.MAX_VALUE when there
     * is no match. On a match the returned string is the preference prefix; otherwise it is the
     * raw codec. For example, "mp4a.40.2,ec-3" with preferences ["ec-3"] first holds "mp4a.40.2"
     * at Integer.MAX_VALUE, then switches to rank 0 with "ec-3".
     */
    private static Pair<Integer, String> findBestCodec(
            Format format,
            Set<String> seenMimeTypes,
            @Nullable List<String> preferredMimeTypes
    ) {
        int bestPreferredRank = Integer.MAX_VALUE;
        String bestPreferredMimeType = null;

        String[] codecs = splitCodecs(format);
        if (codecs.length == 0) {
            // A format without codecs, or one whose codecs were all seen, yields rank
            // Integer.MAX_VALUE with a null codec.
            return new Pair<>(Integer.MAX_VALUE, null);
        }

        for (String currentMimeType : codecs) {
            if (!seenMimeTypes.add(currentMimeType)) {
                continue;
            }

            int currentIndex = indexOfPreferredCodec(currentMimeType, preferredMimeTypes);
            int currentCodecRank = currentIndex < 0 ? Integer.MAX_VALUE : currentIndex;
            if (currentCodecRank < bestPreferredRank || bestPreferredMimeType == null) {
                bestPreferredRank = currentCodecRank;
                bestPreferredMimeType = currentIndex >= 0 ? preferredMimeTypes.get(currentIndex) : currentMimeType;
            }
        }

        return new Pair<>(bestPreferredRank, bestPreferredMimeType);
    }

    /**
     * Accepts a track only if it is supported without exceeding capabilities and has the chosen
     * channel count and sample rate. When a best codec is known and the track declares codecs, at
     * least one of its codecs must also start with that codec string. The configuration's own
     * codecs field is not compared.
     */
    private static boolean isSupportedAudioTrack(
            Format format,
            int trackSupport,
            AudioConfig bestAudioConfig,
            @Nullable String bestMimeType
    ) {
        boolean isSupported = false;

        if (isSupported(trackSupport, false)
                && format.channelCount == bestAudioConfig.channelCount
                && format.sampleRate == bestAudioConfig.sampleRate) {
            isSupported = true;
        }

        if (!isSupported
                || bestMimeType == null
                || format.codecs == null) {
            return isSupported;
        }

        String[] codecs = splitCodecs(format);
        for (String codec : codecs) {
            if (codec.startsWith(bestMimeType)) {
                return isSupported;
            }
        }

        return false;
    }

    /**
     * Returns the index of the first preference that is a prefix of mimeType, or -1 when there is
     * no match or no preferences. For example, "avc1.64001f" against ["hvc1","avc1"] gives 1. A
     * null mimeType matches only a null entry.
     */
    private static int indexOfPreferredCodec(
            @Nullable String mimeType,
            @Nullable List<String> preferredMimeTypes
    ) {
        if (preferredMimeTypes == null || preferredMimeTypes.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < preferredMimeTypes.size(); i++) {
            String preferredMimeType = preferredMimeTypes.get(i);
            if (mimeType == null && preferredMimeType == null) {
                return i;
            } else if (mimeType != null && mimeType.startsWith(preferredMimeType)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Lowest preference index over all of the format's codecs, or Integer.MAX_VALUE when it has no
     * codecs or none match. Unlike findBestCodec, it keeps no seen set, so it gives the same
     * result for a format on every call.
     */
    public static int getPreferredCodecRank(Format format, @Nullable List<String> preferredMimeTypes) {
        String[] codecs = splitCodecs(format);
        if (codecs.length == 0) {
            return Integer.MAX_VALUE;
        }

        int currentBestPreferredRank = Integer.MAX_VALUE;

        for (String currentMimeType : codecs) {
            int i = indexOfPreferredCodec(currentMimeType, preferredMimeTypes);
            int codecRank = i < 0 ? Integer.MAX_VALUE : i;
            currentBestPreferredRank = Math.min(codecRank, currentBestPreferredRank);
        }

        return currentBestPreferredRank;
    }

    /**
     * A video track stays in an adaptive set only if it is not trick-play, is supported without
     * exceeding capabilities, and reports one of the required adaptive bits. Each known dimension
     * must also lie within its min and max bounds; an unset width, height, frame rate or bitrate
     * passes that check. When a codec was chosen and the track declares codecs, one of them must
     * start with it.
     */
    private static boolean isSupportedAdaptiveVideoTrack(
            Format format,
            @Nullable String origMimeType,
            int trackSupport,
            int requiredAdaptiveSupport,
            int maxVideoWidth,
            int maxVideoHeight,
            int maxVideoFrameRate,
            int maxVideoBitrate,
            int minVideoWidth,
            int minVideoHeight,
            int minVideoFrameRate,
            int minVideoBitrate
            ) {
        boolean isSupported = !TrackRolesKt.isTrickPlayTrack(format)
                && isSupported(trackSupport, false)
                && (trackSupport & requiredAdaptiveSupport) != 0
                && (format.width == -1 || (minVideoWidth <= format.width && format.width <= maxVideoWidth))
                && (format.height == -1 || (minVideoHeight <= format.height && format.height <= maxVideoHeight))
                && (format.frameRate == -1.0F || (minVideoFrameRate <= format.frameRate && format.frameRate <= maxVideoFrameRate))
                && (format.bitrate == -1 || (minVideoBitrate <= format.bitrate && format.bitrate <= maxVideoBitrate));

        if (!isSupported || origMimeType == null || format.codecs == null) {
            return isSupported;
        }

        String[] codecs = splitCodecs(format);
        String bestMimeType = origMimeType;
        for (String candidate : codecs) {
            if (candidate.startsWith(bestMimeType)) {
                return isSupported;
            }
        }

        return false;
    }

    /**
     * Splits on bare commas without trimming; a null format or null codecs gives an empty array.
     */
    private static String[] splitCodecs(@Nullable Format format) {
        if (format != null && format.codecs != null) {
            return format.codecs.split(",");
        }

        return new String[0];
    }

    /**
     * Fits the video's aspect ratio into the viewport and returns the largest size that fits. If
     * orientation may change and the two orientations differ, the viewport is swapped first. For
     * example, a 1280x720 viewport with 640x480 video is height-bound: 640*720 < 480*1280, so the
     * result is 960x720.
     */
    private static Point getMaxVideoSizeInViewport(
            boolean orientationMayChange,
            int viewportWidth,
            int viewportHeight,
            int videoWidth,
            int videoHeight
    ) {
        if (orientationMayChange
                && ((videoWidth > videoHeight) != (viewportWidth > viewportHeight))) {
            int temp = viewportWidth;
            viewportWidth = viewportHeight;
            viewportHeight = temp;
        }

        // Cross-multiplied aspect comparison: true when the video is at least as wide, relative to
        // its height, as the viewport, so width is the binding side.
        if (videoWidth * viewportHeight >= videoHeight * viewportWidth) {
            return new Point(viewportWidth, Util.ceilDivide(viewportWidth * videoHeight, videoWidth));
        } else {
            return new Point(Util.ceilDivide(viewportHeight * videoWidth, videoHeight), viewportHeight);
        }
    }

    /**
     * Starts with every index. It finds the smallest pixel count among tracks that fill at least
     * 98% of their fitted viewport size on both axes, then drops tracks with an unknown pixel
     * count or more pixels than that. For example, with a 1280x720 viewport and tracks of 640x360,
     * 1280x720 and 1920x1080, the middle track sets the cap of 921600, so only the last is
     * removed.
     */
    private static List<Integer> getViewportFilteredTrackIndices(
            TrackGroup group,
            int viewportWidth,
            int viewportHeight,
            boolean orientationMayChange
    ) {
        List<Integer> eligibleTrackIndices = new ArrayList<>(group.length);
        for (int i = 0; i < group.length; i++) {
            eligibleTrackIndices.add(i);
        }

        // Either dimension at Integer.MAX_VALUE means no viewport bound, so every track stays
        // eligible.
        if (viewportWidth == Integer.MAX_VALUE || viewportHeight == Integer.MAX_VALUE) {
            return eligibleTrackIndices;
        }

        int maxVideoPixelsToRetain = Integer.MAX_VALUE;
        for (int i = 0; i < group.length; i++) {
            Format format = group.getFormat(i);
            if (format.width > 0 && format.height > 0) {
                Point maxVideoSizeInViewport = getMaxVideoSizeInViewport(
                        orientationMayChange,
                        viewportWidth,
                        viewportHeight,
                        format.width,
                        format.height
                );
                int videoPixels = format.width * format.height;
                // Use a fractional pixel tolerance to equate resolutions like 3840x1606 and 3840x1608, which
                // should be treated as equivalent.
                if (format.width >= (int) (maxVideoSizeInViewport.x * 0.98F)
                        && format.height >= (int) (maxVideoSizeInViewport.y * 0.98F)
                        && videoPixels < maxVideoPixelsToRetain) {
                    maxVideoPixelsToRetain = videoPixels;
                }
            }
        }

        // If no track reaches the viewport size, no cap is found and every track stays eligible.
        if (maxVideoPixelsToRetain != Integer.MAX_VALUE) {
            for (int i = eligibleTrackIndices.size() - 1; i >= 0; i--) {
                Format format = group.getFormat(eligibleTrackIndices.get(i));
                int pixelCount = format.getPixelCount();
                if (pixelCount == Format.NO_VALUE || pixelCount > maxVideoPixelsToRetain) {
                    eligibleTrackIndices.remove(i);
                }
            }
        }

        return eligibleTrackIndices;
    }

    /**
     * Orders unset values below any set value; otherwise the difference, whose sign is all the
     * caller uses.
     */
    private static int compareIgnoringUnset(int first, int second) {
        if (first == C.LENGTH_UNSET) {
            return second == C.LENGTH_UNSET ? 0 : -1;
        }
        if (second == C.LENGTH_UNSET) {
            return 1;
        }

        return first - second;
    }

    /**
     * Three-way compare returning only -1, 0 or 1, without subtraction.
     */
    private static int compareInts(int first, int second) {
        return first > second ? 1 : second > first ? -1 : 0;
    }

    /**
     * Audio score that follows the base ordering fields but adds the codec-preference rank as a
     * tie-breaker after channel count and sample rate. A positive compareTo result means this
     * track is better.
     */
    private static final class ScoredAudioTrack extends DefaultTrackSelector.AudioTrackScore {

        private final Format format;
        private final List<String> codecPreferences;
        /**
         * Integer.MAX_VALUE doubles as "not computed yet", so a track with no preference match
         * recomputes its rank on each call and gets the same value each time.
         */
        private int cachedCodecRank = Integer.MAX_VALUE;

        public ScoredAudioTrack(Format format, Parameters parameters, int formatSupport, List<String> codecPreferences) {
            super(format, parameters, formatSupport);
            this.format = format;
            this.codecPreferences = codecPreferences;
        }

        public int getCodecRank() {
            if (this.cachedCodecRank == Integer.MAX_VALUE) {
                this.cachedCodecRank = BitmovinTrackSelector.getPreferredCodecRank(this.format, codecPreferences);
            }

            return this.cachedCodecRank;
        }

        @Override
        public int compareTo(DefaultTrackSelector.AudioTrackScore other) {
            // Comparing against a plain base score falls back to the base ordering.
            if (!(other instanceof ScoredAudioTrack)) {
                return super.compareTo(other);
            }

            ScoredAudioTrack otherAudioTrack = (ScoredAudioTrack) other;
            if (this.isWithinRendererCapabilities != otherAudioTrack.isWithinRendererCapabilities) {
                return this.isWithinRendererCapabilities ? 1 : -1;
            } else if (this.preferredLanguageScore != otherAudioTrack.preferredLanguageScore) {
                return BitmovinTrackSelector.compareInts(this.preferredLanguageScore,
                        otherAudioTrack.preferredLanguageScore);
            } else if (this.isWithinConstraints != otherAudioTrack.isWithinConstraints) {
                return this.isWithinConstraints ? 1 : -1;
            } else {
                // When forcing lowest bitrate, the lower bitrate wins. Because
                // compareIgnoringUnset ranks unset below set, a track with an unset bitrate beats
                // one with a known bitrate.
                if (this.parameters.forceLowestBitrate) {
                    int bitrateComparison = BitmovinTrackSelector.compareIgnoringUnset(this.bitrate, otherAudioTrack.bitrate);
                    if (bitrateComparison != 0) {
                        return bitrateComparison > 0 ? -1 : 1;
                    }
                }

                if (this.isDefaultSelectionFlag != otherAudioTrack.isDefaultSelectionFlag) {
                    return this.isDefaultSelectionFlag ? 1 : -1;
                } else if (this.localeLanguageMatchIndex != otherAudioTrack.localeLanguageMatchIndex) {
                    // A lower locale match index is better, hence the negation.
                    return -BitmovinTrackSelector.compareInts(this.localeLanguageMatchIndex,
                            otherAudioTrack.localeLanguageMatchIndex);
                } else if (this.localeLanguageScore != otherAudioTrack.localeLanguageScore) {
                    return BitmovinTrackSelector.compareInts(this.localeLanguageScore,
                            otherAudioTrack.localeLanguageScore);
                } else {
                    int compareBy;
                    // Inside constraints and capabilities, higher channel count, sample rate and
                    // bitrate win; otherwise the sign flips so lower values win.
                    if (this.isWithinConstraints && this.isWithinRendererCapabilities) {
                        compareBy = 1;
                    } else {
                        compareBy = -1;
                    }

                    if (this.channelCount != otherAudioTrack.channelCount) {
                        return compareBy * BitmovinTrackSelector.compareInts(
                                this.channelCount, otherAudioTrack.channelCount
                        );
                    }

                    if (this.sampleRate != otherAudioTrack.sampleRate) {
                        return compareBy * BitmovinTrackSelector.compareInts(
                                this.sampleRate, otherAudioTrack.sampleRate
                        );
                    }

                    // A lower codec rank is better. For example, inside constraints, ranks 0
                    // versus 1 give compareInts -1, and 1 * -1 * -1 = 1, so this track wins.
                    if (this.getCodecRank() != otherAudioTrack.getCodecRank()) {
                        return compareBy * -1 * BitmovinTrackSelector.compareInts(
                                this.getCodecRank(), otherAudioTrack.getCodecRank()
                        );
                    }

                    // Bitrate decides only between tracks of the same language; the language
                    // comparison is null-safe, and different languages tie at 0.
                    return Util.areEqual(this.language, otherAudioTrack.language) ? compareBy * BitmovinTrackSelector.compareInts(
                            this.bitrate,
                            otherAudioTrack.bitrate
                    ) : 0;
                }
            }
        }
    }

    /**
     * Exposes the base class's protected invalidate(), which asks the player to redo track
     * selection; none of the setters here trigger it themselves.
     */
    public void invalidateSelection() {
        super.invalidate();
    }

    /**
     * Stored by reference and read in selectTracks for video QualityTrackSelection instances.
     */
    public void setVideoSettings(QualityTrackSelection.TrackSelectionLimits videoSettings) {
        this.videoSettings = videoSettings;
    }

    /**
     * Map from source id to ordered audio codec prefixes, stored by reference, so later changes to
     * it affect the next selection.
     */
    public void setAudioPreferences(Map<String, List<String>> preferences) {
        this.audioPreferences = preferences;
    }

    /**
     * Map from source id to ordered video codec prefixes, stored by reference and read on every
     * video selection.
     */
    public void setVideoPreferences(Map<String, List<String>> preferences) {
        this.videoPreferences = preferences;
    }

    public void setFallbackListener(@Nullable TrackFallbackListener listener) {
        this.fallbackListener = listener;
    }

    /**
     * Receives each Format removed from an adaptive video set, once per removal, unless callbacks
     * are suppressed for that selection.
     */
    public interface TrackFallbackListener {
        void onTrackFallback(Format excludedTrack);
    }
}
