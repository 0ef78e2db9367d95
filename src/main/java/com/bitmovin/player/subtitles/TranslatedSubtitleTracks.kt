/*
 * Pairs config-matched subtitle tracks with tracks found only in the manifest.
 */
package com.bitmovin.player.subtitles

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

data class TranslatedSubtitleTracks(val sideLoadedSubtitleTracks: List<SubtitleTrack>, val manifestSubtitleTracks: List<SubtitleTrack>)
