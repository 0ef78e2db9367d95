// Stand-in for the player SDK's source events.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * Only some SDK source events exist here; SubtitleAdded and DownloadFinished, for example, are
 * absent.
 */
abstract class SourceEvent : Event() {
    class Load : SourceEvent()
    class Loaded : SourceEvent()
    class Unloaded : SourceEvent()
    data class VideoQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) : SourceEvent()
    data class VideoDownloadQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) : SourceEvent()
    data class Error(
        override val code: SourceErrorCode,
        override val message: String,
        override val data: Any? = null
    ) : SourceEvent(), ErrorEvent
    data class Warning(override val code: SourceWarningCode, override val message: String) : SourceEvent(), WarningEvent
}
