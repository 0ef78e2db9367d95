// Stands in for the SDK's track contracts and helpers that the tracks package uses: default qualities,
// format filter, quality translator and factory, track listeners, frame-rate provider, timestamp helpers.
package com.bitmovin.player.tracks

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.bitmovin.player.media.PeriodId
import com.bitmovin.player.period.PeriodKey
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.track.isTrickPlayTrack
import com.bitmovin.player.util.QualityLabels
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import javax.inject.Inject

internal object DefaultVideoQualities {
    /** Adaptive selection: no fixed video quality. */
    val AUTO = VideoQuality("auto", "auto")
}

internal object RemoteVideoQualities {
    /** What a cast receiver plays, chosen by the receiver. */
    val REMOTE_SELECTED_VIDEO_QUALITY = VideoQuality("remote", "remote")
}

/** Leaves trick-play tracks out of the offered qualities. */
internal class MediaFormatFilter @Inject constructor() {
    fun isExcluded(format: Format, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, trackGroup: TrackGroup, trackType: Int): Boolean =
        format.isTrickPlayTrack
}

internal interface VideoQualityTranslator {
    fun getVideoQualities(trackGroup: TrackGroup, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): List<VideoQuality>
}

internal object VideoQualityFactory {
    /** Null for a format without an id. */
    fun create(format: Format, sourceConfig: SourceConfig): VideoQuality? {
        val id = format.id ?: return null
        val quality = VideoQuality(id, id, format.bitrate, format.codecs, format.frameRate, format.width, format.height)
        return quality.copy(label = QualityLabels.labelFor(sourceConfig, quality))
    }

    fun reportDeficiency(deficiencyService: AnalyticsCollector, format: Format) {
        deficiencyService.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, format.codecs ?: format.sampleMimeType ?: "")
    }
}

/** Takes the tracks of a period (by its key) as the media track translator. */
internal interface MediaTrackTranslator {
    fun updateTracks(periodKey: PeriodKey, trackGroupArray: TrackGroupArray, timeline: Timeline)
}

internal interface TrackSelectionListener : MediaTrackTranslator {
    fun onTracksChanged(periodId: PeriodId, trackGroupArray: TrackGroupArray, timeline: Timeline)

    override fun updateTracks(periodKey: PeriodKey, trackGroupArray: TrackGroupArray, timeline: Timeline) =
        onTracksChanged(PeriodId(periodKey), trackGroupArray, timeline)
}

internal interface VideoFrameRateProvider : Disposable {
    fun getCurrentVideoFrameRate(): Float
}

internal object TimestampUtils {
    fun removeWhere(timestamps: MutableList<Long>, predicate: (Long) -> Boolean) {
        timestamps.removeAll(predicate)
    }

    /** Mean gap between neighbouring timestamps, in their unit. */
    fun averageInterval(timestamps: List<Long>): Double = (timestamps.last() - timestamps.first()).toDouble() / (timestamps.size - 1)
}
