// Stands in for the SDK's playback quality translator; the engine stand-in plays no quality, so it is idle.
package com.bitmovin.player.quality

import com.bitmovin.player.playback.Disposable

internal class PlaybackQualityTranslator : Disposable {
    override fun dispose() {}
}
