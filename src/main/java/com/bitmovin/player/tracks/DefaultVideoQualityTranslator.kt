/*
 * Turns the formats of one video track group into the list of video qualities offered for a
 * source. The media format filter checks each format against the mapped track info. Excluded
 * formats are reported to the analytics collector and dropped. The rest are built by
 * VideoQualityFactory using the config of the source looked up by sourceId.
 */
package com.bitmovin.player.tracks

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.deficiency.AnalyticsCollector
import com.bitmovin.player.playback.SourceProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

import javax.inject.Inject

internal class DefaultVideoQualityTranslator @Inject constructor(
    private val sourceId: String,
    private val deficiencyService: AnalyticsCollector,
    private val mediaFormatFilter: MediaFormatFilter,
    private val sourceProvider: SourceProvider,
) : VideoQualityTranslator {
    override fun getVideoQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): List<VideoQuality> {
        return buildList {
            // Walks the formats in group order, so the result keeps that order. If every format is
            // excluded, the list is empty; a null from either branch is simply not added.
            for (formatIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(formatIndex)
                val videoQuality = if (mediaFormatFilter.isExcluded(
                        format,
                        mappedTrackInfo,
                        trackGroup,
                        C.TRACK_TYPE_VIDEO,
                    )
                ) {
                    VideoQualityFactory.reportDeficiency(deficiencyService, format)
                    null
                } else {
                    VideoQualityFactory.create(format, sourceProvider.getSource(sourceId).config)
                }
                videoQuality?.let { add(it) }
            }
        }
    }
}
