/*
 * Converts the formats of an ExoPlayer track group into SubtitleTrack values and checks them
 * against the source config. Each format with an id becomes a track labeled by its language or a
 * fallback, then passes through the config label resolver and, when a callback is set, gets its
 * forced flag replaced by the callback's answer. Tracks are rebuilt through a local copy helper
 * rather than changed in place.
 */
package com.bitmovin.player.subtitles

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.ForcedSubtitleCallback
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.label.SubtitleLabelResolver
import com.bitmovin.player.media.getFormats
import com.bitmovin.player.track.getMediaTrackRoles
import com.bitmovin.player.track.isForcedTrack
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

internal object SubtitleTrackUtils {
    fun isSubtitleTrackConfigured(sourceConfig: SourceConfig, track: SubtitleTrack) =
        hasTrackWithSameId(sourceConfig, track)

    fun createSubtitleTracks(
        trackGroup: TrackGroup,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ForcedSubtitleCallback?,
        getFallbackLabel: () -> String
    ): List<SubtitleTrack> {
        return trackGroup
            .getFormats()
            .filter { it.id != null }
            .map { toSubtitleTrack(it, sourceConfig, forcedSubtitleCallback, getFallbackLabel) }
    }

    private fun toSubtitleTrack(
        format: Format,
        sourceConfig: SourceConfig,
        forcedSubtitleCallback: ForcedSubtitleCallback?,
        getFallbackLabel: () -> String,
    ): SubtitleTrack {
        val mimeType = format.sampleMimeType
        // The fallback supplier runs only when the language is null, so the caption counter
        // advances only for such formats.
        val label = format.language ?: getFallbackLabel()
        val id = format.id!!
        val language = format.language
        val isForced = format.isForcedTrack

        return format
            .getMediaTrackRoles()
            .let { SubtitleTrack("", mimeType, label, id, false, language, isForced, it) }
            .applyConfigLabel(sourceConfig)
            .applyForcedFlag(forcedSubtitleCallback)
    }

    private fun SubtitleTrack.applyConfigLabel(sourceConfig: SourceConfig): SubtitleTrack {
        val label = SubtitleLabelResolver.resolveLabel(sourceConfig, this)

        // The same instance is returned when the resolved label is unchanged.
        return if (label != this.label) copy(label = label) else this
    }

    private fun SubtitleTrack.applyForcedFlag(forcedSubtitleCallback: ForcedSubtitleCallback?): SubtitleTrack {
        return forcedSubtitleCallback?.let { copy(isForced = it.isForcedSubtitle(this)) } ?: this
    }

    private fun SubtitleTrack.copy(
        url: String = this.url,
        label: String = this.label,
        id: String = this.id,
        isDefault: Boolean = this.isDefault,
        roles: List<MediaTrackRole> = this.roles,
        language: String? = this.language,
        mimeType: String? = this.mimeType,
        isForced: Boolean = this.isForced
    ) = SubtitleTrack(url, mimeType, label, id, isDefault, language, isForced, roles)

    /**
     * Matching is by id alone; label or url differences are ignored.
     */
    private fun hasTrackWithSameId(sourceConfig: SourceConfig, track: SubtitleTrack) =
        sourceConfig.subtitleTracks.any { it.id == track.id }
}
