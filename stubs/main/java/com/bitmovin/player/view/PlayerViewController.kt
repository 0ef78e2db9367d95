// Stands in for the SDK's player view controller: holds the view it controls; no slice code calls it.
package com.bitmovin.player.view

import com.bitmovin.player.PlayerView

internal class PlayerViewController(val playerView: PlayerView)
