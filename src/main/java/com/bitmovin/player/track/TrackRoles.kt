/*
 * Translates ExoPlayer Format flags into player concepts. It produces a list of MediaTrackRole
 * entries under the DASH role scheme, checks for forced and trick-play tracks, and tests whether a
 * decoder support level passes a MediaFilter.
 */
package com.bitmovin.player.track

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.quality.RoleType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format

internal fun Format.getMediaTrackRoles(): List<MediaTrackRole> {
    // Each set role bit adds one entry, in the fixed order below. For example, ROLE_FLAG_MAIN or
    // ROLE_FLAG_SUBTITLE gives Main then Subtitle, and roleFlags of zero gives an empty list. The
    // result is returned as a read-only List copy.
    return mutableListOf<MediaTrackRole>().apply {
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_MAIN) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Main.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_ALTERNATE) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Alternate.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Supplementary.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_COMMENTARY) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Commentary.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_DUB) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Dub.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_EMERGENCY) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Emergency.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_CAPTION) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Caption.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_SUBTITLE) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Subtitle.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_SIGN) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Sign.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_DESCRIBES_VIDEO) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.Description.value))
        }
        // Forced subtitle role flag
        if (this@getMediaTrackRoles.roleFlags.and(0x100000) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.ForcedSubtitle.value))
        }
        if (this@getMediaTrackRoles.roleFlags.and(C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY) != 0) {
            add(MediaTrackRole("urn:mpeg:dash:role:2011", RoleType.EnhancedAudioIntelligibility.value))
        }
    }.toList()
}

/**
 * True when either the 0x100000 role bit, which getMediaTrackRoles maps to ForcedSubtitle, or the
 * forced selection flag is set.
 */
internal val Format.isForcedTrack: Boolean
    get() = this.roleFlags.and(0x100000) == 0x100000 || this.selectionFlags.and(
        C.SELECTION_FLAG_FORCED
    ) == C.SELECTION_FLAG_FORCED

/**
 * Only the trick-play role bit counts here; other role bits do not affect the result.
 */
internal val Format.isTrickPlayTrack: Boolean
    get() = this.roleFlags.and(C.ROLE_FLAG_TRICK_PLAY) == C.ROLE_FLAG_TRICK_PLAY

internal fun MediaFilter.matchesFilter(decoderSupport: Int): Boolean {
    // ExoPlayer support levels rise toward FORMAT_HANDLED. Loose therefore accepts handled formats
    // and formats that exceed capabilities, Strict accepts only handled ones, and None accepts
    // every level.
    return when (this) {
        MediaFilter.None -> true
        MediaFilter.Loose -> decoderSupport >= C.FORMAT_EXCEEDS_CAPABILITIES
        MediaFilter.Strict -> decoderSupport >= C.FORMAT_HANDLED
    }
}
