// Stands in for the SDK's cue converter: a player cue as an ExoPlayer cue with the same text.
package com.bitmovin.player.subtitle

import com.bitmovin.player.api.media.subtitle.Cue
import com.google.android.exoplayer2.text.Cue as ExoPlayerCue

internal object CueConverter {
    fun createExoPlayerCueFromBitmovinCue(cue: Cue) = ExoPlayerCue(cue.text)
}
