// Stands in for the SDK's internal event bus: subscriptions by event class, and source refresh requests posted on it.
package com.bitmovin.player.bus

import com.bitmovin.player.events.SubscriptionListener
import java.util.concurrent.CopyOnWriteArrayList

internal class EventBus {
    /** Asks that the source with this id be refreshed. */
    data class RefreshSource(val sourceId: String)

    private val subscriptions = CopyOnWriteArrayList<Pair<Class<*>, SubscriptionListener<*>>>()

    fun <E : Any> subscribe(eventClass: Class<E>, listener: SubscriptionListener<E>) {
        subscriptions.add(eventClass to listener)
    }

    fun unsubscribe(listener: SubscriptionListener<*>) {
        subscriptions.removeAll { it.second === listener }
    }

    @Suppress("UNCHECKED_CAST")
    fun post(event: Any) {
        subscriptions.filter { it.first.isInstance(event) }.forEach { (it.second as SubscriptionListener<Any>).onEvent(event) }
    }

    fun refreshSource(sourceId: String) = post(RefreshSource(sourceId))
}
