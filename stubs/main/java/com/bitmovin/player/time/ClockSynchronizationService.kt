// Stands in for the SDK's clock synchronization service: the timer service under the player's name.
package com.bitmovin.player.time

internal typealias ClockSynchronizationService = com.bitmovin.player.timer.TimerService
