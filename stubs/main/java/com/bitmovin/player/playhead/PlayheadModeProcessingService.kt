// Stands in for the SDK's playhead mode service: the playlist transition service under the facade's name.
package com.bitmovin.player.playhead

internal typealias PlayheadModeProcessingService = com.bitmovin.player.session.PlaylistTransitionService
