/*
 * Keeps the selectable qualities of one ExoPlayer track type in step with the player and turns
 * quality choices into track selection overrides. Track changes and playlist transitions rebuild
 * the quality list from the selected track group. Downstream format changes move pendingFormat and
 * report through onQualityChanged. Decoder input format changes move currentFormat and
 * pendingQuality. selectQuality writes overrides and updates currentQuality, and
 * trackSelectionLimits lets track selection redirect a track to the format ID that mapFormatId
 * returns. register attaches the listeners, and dispose detaches them, resets state and sets the
 * disposed flag that the listener paths check.
 */
package com.bitmovin.player.quality

import android.os.Handler
import android.util.Pair
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.events.EventEmitter2
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.playback.PlaybackController
import com.bitmovin.player.playback.SourceProvider
import com.bitmovin.player.support.getOverridesBuilder
import com.bitmovin.player.support.getTrackSelectionOverrides
import com.bitmovin.player.timeline.ExoPlayerWrapper
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.bitmovin.player.trackselection.QualityTrackSelection
import com.bitmovin.player.util.QualityLabels
import com.bitmovin.player.util.isEqual
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides
import java.util.UUID

internal abstract class BaseTrackQualitySelector<E : Quality>(
    private val trackType: Int,
    private val defaultQuality: E,
    protected val eventEmitter: EventEmitter2,
    protected val sourceProvider: SourceProvider,
    protected val analyticsCollector: AnalyticsCollector,
    protected val playbackController: PlaybackController,
    protected val player: ExoPlayerWrapper,
    protected val trackSelector: BitmovinTrackSelector,
    factory: ExoTrackSelection.Factory,
    private val handler: Handler
) : Disposable {

    /**
     * updateQualities replaces the whole list instance rather than editing it, while reset clears
     * the current instance in place.
     */
    protected var qualities = mutableListOf<E>()
    protected var currentQuality: E? = null
    protected var pendingQuality: E? = null

    protected val trackSelectionLimits = object : QualityTrackSelection.TrackSelectionLimits {
        // Redirects the track to the one whose format ID the subclass maps this format to.
        override fun overrideIndex(group: TrackGroup, groupIndex: Int, trackIndex: Int): Int {
            // C.INDEX_UNSET tells the track selection not to redirect this track.
            if (disposed || !isEnabled) {
                return C.INDEX_UNSET
            }
            val format = group.getFormat(trackIndex)
            // Only formats that are present in the quality list can be redirected.
            findQuality(format.id) ?: return C.INDEX_UNSET
            val mappedFormatId = mapFormatId(format.id)
            // No redirect when the mapping gives nothing or the same ID. For example, if "a" maps
            // to "b", the result is the index of the track with ID "b" in this group, or
            // INDEX_UNSET if there is none.
            if (mappedFormatId == null || mappedFormatId == format.id) {
                return C.INDEX_UNSET
            }
            return indexOfFormat(group, mappedFormatId)
        }
    }
    protected var currentTrackGroup: TrackGroup? = null
    protected var currentFormat: Format? = null
    protected var pendingFormat: Format? = null

    private var disposed = false
    private val downstreamListener = object : MediaSourceEventListener {
        override fun onDownstreamFormatChanged(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaLoadData
        ) {
            // Reacts only to events for this selector's track type.
            if (disposed || mediaLoadData.trackType != trackType) return
            updateDownstreamFormat(mediaLoadData.trackFormat)
        }
    }

    private val playlistTransitionListener = EventListener<PlayerEvent.PlaylistTransition> {
        val currentSelections = player.currentSelections
        // Does nothing when no selection has a supported MIME type.
        findSelection(currentSelections) ?: return@EventListener
        updateTrackSelection(currentSelections)
        // selectedFormat is read now and the captured value is applied later on the handler.
        // disposed is checked again because dispose can run before the posted block.
        val selectedFormat = selectedFormat
        handler.post { if (!disposed) updateFormat(selectedFormat) }
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            if (trackType == C.TRACK_TYPE_AUDIO && !disposed) {
                onInputFormatChanged(eventTime = eventTime, format = format)
            }
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            if (trackType == C.TRACK_TYPE_VIDEO && !disposed) {
                onInputFormatChanged(eventTime = eventTime, format = format)
            }
        }

        override fun onTracksChanged(
            eventTime: AnalyticsListener.EventTime,
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            // No disposed check is needed here because updateTrackSelection checks it.
            updateTrackSelection(trackSelections)
        }
    }

    init {
        // Both calls run in the base-class initializer, before any subclass property is
        // initialized.
        reset()
        onInit()
    }

    protected abstract val isEnabled: Boolean

    protected abstract val selectedFormat: Format?

    protected abstract fun isExcluded(group: TrackGroup, trackIndex: Int, format: Format): Boolean
    protected abstract fun isSupportedMimeType(mimeType: String?): Boolean

    protected open fun onInit() {}
    protected abstract fun onQualityChanged(oldQuality: E?, newQuality: E?)
    protected abstract fun onExcludedFormat(format: Format)
    protected abstract fun withLabel(quality: E, label: String): E
    protected abstract fun onPendingQualityChanged(oldQuality: E?, newQuality: E?)
    protected abstract fun onCurrentQualityChanged(oldQuality: E?, newQuality: E?)
    protected abstract fun createQuality(format: Format): E
    protected abstract fun mapFormatId(id: String?): String?

    protected open fun reset() {
        pendingFormat = null
        currentFormat = null
        currentTrackGroup = null
        currentQuality = defaultQuality
        pendingQuality = null
        qualities.clear()
    }

    protected open fun selectQuality(qualityId: String?) {
        qualityId ?: return
        val trackIndex = findTrackIndex(player, trackType)
        // Without mapped track info there are no track groups to override, so the call is a no-op.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        val trackGroups = mappedTrackInfo.getTrackGroups(trackIndex)
        // "auto" in any case clears every override of this track type.
        if (qualityId.equals("auto", ignoreCase = true)) {
            val parameters = trackSelector.parameters
            val overrides = parameters.getTrackSelectionOverrides()
            val overridesBuilder = overrides.buildUpon()
            overrides.asList()
                .filter { it.trackType == trackType }
                .forEach {
                    overridesBuilder.clearOverride(it.trackGroup)
                }
            trackSelector.setParameters(
                parameters.buildUpon()
                    .setTrackSelectionOverrides(overridesBuilder.build())
            )
            // Reverts to the default quality after the overrides are cleared; setCurrentQuality
            // fires no callback if it is already current.
            setCurrentQuality(defaultQuality)
            return
        }
        val selectedQuality = findQuality(qualityId) ?: return
        // Choosing the current quality again writes no override.
        if (selectedQuality.id == currentQuality?.id) return
        // Gives (group index, track index) of the first track whose format ID equals qualityId;
        // the call stops if no track matches.
        val trackIndices = findTrackIndices(trackGroups, qualityId) ?: return
        val parameters = trackSelector.parameters
        // setOverrideForType replaces any existing overrides of the same track type with this
        // single track.
        val override = parameters.getOverridesBuilder()
            .setOverrideForType(
                TrackSelectionOverrides.TrackSelectionOverride(
                    trackGroups[trackIndices.first],
                    listOf(trackIndices.second)
                )
            )
            .build()
        trackSelector.setParameters(parameters.buildUpon().setTrackSelectionOverrides(override).build())
        setCurrentQuality(selectedQuality)
    }

    override fun dispose() {
        player.removeMediaSourceListener(downstreamListener)
        player.removeAnalyticsListener(analyticsListener)
        eventEmitter.off(playlistTransitionListener)
        // State is cleared before disposed is set, and the listener paths check disposed.
        reset()
        disposed = true
    }

    /**
     * Matches the ID exactly, with no special handling of "auto".
     */
    protected open fun findQuality(qualityId: String?): E? = qualities.find { quality ->
        quality.id == qualityId
    }

    protected open fun register() {
        player.addMediaSourceListener(downstreamListener)
        player.addAnalyticsListener(analyticsListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionListener)
        // Starts from empty state, so the list is filled by the next track change.
        reset()
    }

    protected open fun updateFormat(format: Format?) {
        // An equal format fires no callback.
        if (isEqual(format, currentFormat)) return
        // The quality is built anew from the format, not taken from the quality list.
        val quality = format?.toQuality()
        val oldQuality = pendingQuality
        currentFormat = format
        updatePendingQuality(oldQuality, quality)
    }

    private fun updatePendingQuality(oldQuality: E?, newQuality: E?) {
        pendingQuality = newQuality
        onPendingQualityChanged(oldQuality, newQuality)
    }

    private fun updateDownstreamFormat(format: Format?) {
        if (isEqual(format, pendingFormat)) return
        // Both qualities are looked up in the current list, so either is null when its format ID
        // is no longer listed.
        val quality = format?.let { findQuality(it.id) }
        val oldQuality = pendingFormat?.let { findQuality(it.id) }
        pendingFormat = format
        onQualityChanged(oldQuality, quality)
    }

    private fun updateTrackSelection(trackSelections: TrackSelectionArray) {
        if (disposed) return
        val selection = findSelection(trackSelections)
        val trackGroup = selection?.trackGroup
        // The list is rebuilt only when the selected group changes; a null group empties it.
        if (!isEqual(currentTrackGroup, trackGroup)) {
            currentTrackGroup = trackGroup
            updateQualities(trackGroup)
        }
    }

    private fun onInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Ignores format changes that belong to a window other than the one currently playing.
        if (eventTime.currentWindowIndex != eventTime.windowIndex) return
        updateFormat(format)
    }

    protected open fun updateQualities(trackGroup: TrackGroup?) {
        val qualities = mutableListOf<E>()
        if (trackGroup == null) {
            this.qualities = qualities
            return
        }
        (0 until trackGroup.length).forEach { index ->
            val format = trackGroup.getFormat(index)
            // Excluded formats are passed to onExcludedFormat and are left out of the list.
            if (!isExcluded(trackGroup, index, format)) {
                qualities.add(format.toQuality())
            } else {
                onExcludedFormat(format)
            }
        }
        this.qualities = qualities
    }

    protected open fun Format.toQuality(): E =
        createQuality(this).let { quality ->
            val label = QualityLabels.labelFor(sourceProvider.getSource()?.config, quality)
            // A new copy is made only when the label from the source config differs from the
            // quality's own label.
            if (!isEqual(label, quality.label)) {
                withLabel(quality, label)
            } else {
                quality
            }
        }

    private fun findSelection(trackSelections: TrackSelectionArray): TrackSelection? {
        for (index in 0 until trackSelections.length) {
            // Null entries are skipped. The first selection whose selected format has a supported
            // MIME type wins.
            val trackSelection = trackSelections[index] as ExoTrackSelection? ?: continue
            val format = trackSelection.selectedFormat ?: continue
            if (isSupportedMimeType(format.sampleMimeType)) {
                return trackSelection
            }
        }
        return null
    }

    /**
     * The JVM name avoids a clash with the generated setter of the currentQuality property, which
     * has the same erased signature.
     */
    @JvmName("applyCurrentQuality")
    private fun setCurrentQuality(quality: E) {
        if (isEqual(currentQuality, quality)) return
        val oldQuality = currentQuality
        currentQuality = quality
        onCurrentQualityChanged(oldQuality, quality)
    }

    companion object {

        /**
         * Returns a new random UUID string on each call.
         */
        protected fun generateId() = UUID.randomUUID().toString()

        protected fun indexOfFormat(group: TrackGroup, id: String?): Int {
            for (index in 0 until group.length) {
                val format = group.getFormat(index)
                // A format with a null ID never matches, even when the searched ID is null.
                if (format.id != null && format.id == id) return index
            }
            return C.INDEX_UNSET
        }

        /**
         * Scans the groups in order and returns (group index, track index) for the first group
         * that contains the ID.
         */
        fun findTrackIndices(group: TrackGroupArray, id: String): Pair<Int, Int>? {
            for (groupIndex in 0 until group.length) {
                val trackIndex = indexOfFormat(group[groupIndex], id)
                if (trackIndex >= 0) return Pair(groupIndex, trackIndex)
            }
            return null
        }

        /**
         * Returns the first renderer index of the given type, or C.INDEX_UNSET (-1) when there is
         * none.
         */
        protected fun findTrackIndex(player: ExoPlayerWrapper, trackType: Int): Int {
            for (index in 0 until player.trackGroupCount()) {
                if (player.trackTypeAt(index) == trackType) {
                    return index
                }
            }
            return C.INDEX_UNSET
        }
    }
}
