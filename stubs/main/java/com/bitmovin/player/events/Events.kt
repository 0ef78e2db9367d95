// Stands in for the SDK's event plumbing: per-source event emitter and context, handler dispatcher, subscription listener.
package com.bitmovin.player.events

import android.os.Handler
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.event.EventEmitter2 as PlayerEventEmitter
import dagger.internal.Factory
import javax.inject.Provider

internal typealias EventEmitter2 = PlayerEventEmitter

internal typealias EventEmitter = SourceEventEmitter

/** What a source component is created with. */
internal class SourceContext

/** A source's emitter: its events go out through the player's emitter. */
internal class SourceEventEmitter(private val sourceContext: SourceContext, private val playerEmitter: PlayerEventEmitter) {
    fun emit(event: Event) = playerEmitter.emit(event)

    fun emitEvent(event: Event) = emit(event)
}

internal class HandlerDispatcher(val handler: Handler)

internal interface SubscriptionListener<E> {
    fun onEvent(event: E)
}

internal object EventEmitterFactory {
    @JvmStatic fun create(handler: Provider<Handler>): Factory<PlayerEventEmitter> = Factory { PlayerEventEmitter(handler.get()) }
}

internal object HandlerDispatcherFactory {
    @JvmStatic fun create(handler: Provider<Handler>): Factory<HandlerDispatcher> = Factory { HandlerDispatcher(handler.get()) }
}
