// Stands in for the SDK's adaptation logic: ExoPlayer's adaptive track selection factory with its defaults.
package com.bitmovin.player.trackselection.adaptive

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection

internal class AdaptationLogic : AdaptiveTrackSelection.Factory()
