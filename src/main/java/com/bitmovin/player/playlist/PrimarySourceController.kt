/*
 * A distinct injectable type that inherits all its behaviour from BaseSourceController without
 * changes.
 */
package com.bitmovin.player.playlist

import com.bitmovin.player.playback.PlaybackService
import com.bitmovin.player.playback.SourceProvider
import javax.inject.Inject

internal class PrimarySourceController @Inject constructor(
    sourceProvider: SourceProvider,
    playbackService: PlaybackService
) : BaseSourceController(sourceProvider, playbackService)
