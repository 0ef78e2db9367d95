// Stand-in for the player SDK's RemoteControlConfig (the app sets up no casting).
package com.bitmovin.player.api.casting

class RemoteControlConfig
