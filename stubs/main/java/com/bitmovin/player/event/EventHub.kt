// Stands in for the SDK's event hub: made with the component factory and its own clock; no slice code reads it.
package com.bitmovin.player.event

import com.bitmovin.player.support.Clock
import com.bitmovin.player.support.PlayerComponentFactory

internal class EventHub(val factory: PlayerComponentFactory, val clock: Clock)
