// Stands in for the SDK's subtitle track translator contract: ExoPlayer's track groups to side-loaded and manifest subtitle tracks.
package com.bitmovin.player.subtitles

import com.google.android.exoplayer2.TracksInfo

internal interface SubtitleTrackTranslator {
    fun translateSubtitleTracks(trackGroupInfos: List<TracksInfo.TrackGroupInfo>): TranslatedSubtitleTracks
}
