// Stand-in for the player SDK's ProgressiveSource.
package com.bitmovin.player.api.source

class ProgressiveSource(val url: String)
