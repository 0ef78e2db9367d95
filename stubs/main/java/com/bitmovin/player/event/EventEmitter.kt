// Stands in for the SDK's source event emitter name and its private cast events.
package com.bitmovin.player.event

internal typealias EventEmitter = com.bitmovin.player.events.SourceEventEmitter

internal class PrivateCastEvent {
    class PlayerState(val playerState: com.bitmovin.player.casting.PlayerState?)
}
