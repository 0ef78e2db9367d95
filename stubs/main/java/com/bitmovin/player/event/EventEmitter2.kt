// Stands in for the SDK's player event emitter: listeners by event class (subclasses included), events delivered on the player's looper.
package com.bitmovin.player.event

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

internal class EventEmitter2(private val handler: Handler) {
    private class Subscription(val eventClass: Class<*>, val key: Any, val action: (Event) -> Unit, val once: Boolean)

    private val subscriptions = CopyOnWriteArrayList<Subscription>()

    @Suppress("UNCHECKED_CAST")
    private fun subscribe(eventClass: Class<*>, key: Any, action: (Nothing) -> Unit, once: Boolean) {
        subscriptions.add(Subscription(eventClass, key, action as (Event) -> Unit, once))
    }

    fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) = subscribe(eventClass.java, action, action, false)

    fun <E : Event> on(eventClass: Class<E>, listener: EventListener<E>) = subscribe(eventClass, listener, listener::onEvent, false)

    fun <E : Event> onExternal(eventClass: KClass<E>, action: (E) -> Unit) = on(eventClass, action)

    fun <E : Event> nextExternal(eventClass: KClass<E>, action: (E) -> Unit) = subscribe(eventClass.java, action, action, true)

    fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        subscriptions.removeAll { it.key === action && it.eventClass == eventClass.java }
    }

    fun <E : Event> off(action: (E) -> Unit) {
        subscriptions.removeAll { it.key === action }
    }

    fun <E : Event> off(listener: EventListener<E>) {
        subscriptions.removeAll { it.key === listener }
    }

    /** Delivers at once on the player's looper; from any other thread the delivery is posted to it. */
    fun emit(event: Event) {
        if (Looper.myLooper() == handler.looper) deliver(event) else handler.post { deliver(event) }
    }

    private fun deliver(event: Event) {
        subscriptions.filter { it.eventClass.isInstance(event) }.forEach {
            if (!it.once || subscriptions.remove(it)) it.action(event)
        }
    }
}
