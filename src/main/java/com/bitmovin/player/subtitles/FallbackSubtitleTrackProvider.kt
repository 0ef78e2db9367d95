/*
 * Translates ExoPlayer text track groups into subtitle tracks for one source, splitting them into
 * tracks whose id matches one in the source config and tracks known only from the manifest. Groups
 * with no formats are skipped, and formats lacking a language get numbered fallback caption
 * labels.
 */
package com.bitmovin.player.subtitles

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.playback.SourceProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.TracksInfo

import javax.inject.Inject

internal class FallbackSubtitleTrackProvider @Inject constructor(
    playerConfig: PlayerConfig,
    sourceId: String,
    sourceProvider: SourceProvider
) : SubtitleTrackTranslator {
    private val sourceConfig = sourceProvider.getSource(sourceId).config
    private val forcedSubtitleCallback: ForcedSubtitleCallback? = playerConfig.playbackConfig.forcedSubtitleCallback
    /**
     * Counter for fallback labels; nothing resets it, so numbering continues across translate
     * calls, e.g. CC1 and CC2 on the first call, then CC3 on the next.
     */
    private var captionIndex = 1

    override fun translateSubtitleTracks(trackGroupInfos: List<TracksInfo.TrackGroupInfo>): TranslatedSubtitleTracks {
        val mediaTracks = trackGroupInfos.filter { it.trackType == C.TRACK_TYPE_TEXT && it.trackGroup.length > 0 }

        val subtitleTracks = mutableListOf<SubtitleTrack>()

        for (trackGroup in mediaTracks) {
            subtitleTracks += SubtitleTrackUtils.createSubtitleTracks(
                trackGroup.trackGroup,
                sourceConfig,
                forcedSubtitleCallback,
            ) { generateFallbackLabel() }
        }

        val (configuredTracks, manifestTracks) = subtitleTracks
            .partition { track -> SubtitleTrackUtils.isSubtitleTrackConfigured(sourceConfig, track) }

        return TranslatedSubtitleTracks(configuredTracks, manifestTracks)
    }

    private fun generateFallbackLabel() = "Captions (CC%d)".format(captionIndex++)
}
