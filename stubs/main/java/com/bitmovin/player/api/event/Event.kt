// Stand-in for the player SDK's Event base type and EventListener.
package com.bitmovin.player.api.event

abstract class Event

fun interface EventListener<E : Event> {
    fun onEvent(event: E)
}
