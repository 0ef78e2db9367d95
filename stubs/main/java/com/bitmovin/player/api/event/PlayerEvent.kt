// Stand-in for the player SDK's player events.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.source.Source

/**
 * Declares only some of the SDK's player events; the SDK's own set also holds events such as
 * FullscreenEnter and AdStarted, which are absent here.
 */
abstract class PlayerEvent : Event() {
    class Active : PlayerEvent()
    class Inactive : PlayerEvent()
    class Destroy : PlayerEvent()
    class Ready : PlayerEvent()
    class Play : PlayerEvent()
    class Playing : PlayerEvent()
    class Paused : PlayerEvent()
    class Seek : PlayerEvent()
    class Seeked : PlayerEvent()
    class TimeShift : PlayerEvent()
    class TimeShifted : PlayerEvent()
    class StallStarted : PlayerEvent()
    class StallEnded : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class Muted : PlayerEvent()
    class Unmuted : PlayerEvent()
    class CastStopped : PlayerEvent()
    data class TimeChanged(val time: Double) : PlayerEvent()
    data class CueEnter(val cue: Cue) : PlayerEvent()
    data class CueExit(val cue: Cue) : PlayerEvent()
    data class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()
    data class Error(
        override val code: PlayerErrorCode,
        override val message: String,
        override val data: Any? = null
    ) : PlayerEvent(), ErrorEvent
    data class Warning(override val code: PlayerWarningCode, override val message: String) : PlayerEvent(), WarningEvent
}
