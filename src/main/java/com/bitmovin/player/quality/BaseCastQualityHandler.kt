/*
 * Keeps the list of available qualities for one source while it is cast, merging quality arrays
 * passed in by subclasses and relabeling them from the source config. Event bus and emitter
 * listeners share the mutable state: Unloaded and CastStopped clear it through reset, cast player
 * state updates record the latest PlayerState, and cast events ask the bus to refresh the source.
 * Subclasses must call register to attach the listeners and dispose to detach them. findQuality
 * resolves an ID against the merged list, with "auto" meaning the default quality.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.bus.EventBus
import com.bitmovin.player.casting.PlayerState
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.events.EventEmitter2
import com.bitmovin.player.events.SubscriptionListener
import com.bitmovin.player.events.cast.CastEvent
import com.bitmovin.player.playback.Disposable
import com.bitmovin.player.playback.SourceProvider
import com.bitmovin.player.util.QualityLabels
import com.bitmovin.player.util.isEqual

internal abstract class BaseCastQualityHandler<E : Quality>(
    private val sourceId: String,
    private val defaultQuality: E,
    protected val eventBus: EventBus,
    protected val eventEmitter: EventEmitter2,
    protected val sourceProvider: SourceProvider
) : Disposable {

    protected val qualities = mutableListOf<E>()
    protected var currentQuality: E = defaultQuality
    protected var castPlayerState: PlayerState? = null
    /**
     * Set to true at most once between resets, on the first cast player state that reports ready;
     * reset puts it back to false so the next ready state triggers another refresh.
     */
    protected var readyToApply = false

    private val unloadedListener = EventListener<SourceEvent.Unloaded> { reset() }
    private val castStoppedListener = EventListener<PlayerEvent.CastStopped> { reset() }
    private val castStateListener = object : SubscriptionListener<CastEvent> {
        override fun onEvent(event: CastEvent) {
            // Every CastEvent, whatever its kind, triggers a refresh of this source.
            eventBus.refreshSource(sourceId = sourceId)
        }
    }
    private val playerStateListener = object : SubscriptionListener<PrivateCastEvent.PlayerState> {
        override fun onEvent(event: PrivateCastEvent.PlayerState) {
            // A state event without a player state is ignored, so castPlayerState keeps its
            // previous value.
            val playerState = event.playerState ?: return
            castPlayerState = playerState
            if (!readyToApply && playerState.isReady) {
                readyToApply = true
                eventBus.refreshSource(sourceId)
            }
        }
    }

    init {
        // Because reset is open, a subclass override runs here before the subclass's own
        // properties have been initialized.
        reset()
    }

    protected abstract fun withLabel(quality: E, label: String): E

    /**
     * The constructor does not call this, so no listener is attached until a subclass calls
     * register.
     */
    protected open fun register() {
        eventBus.subscribe(PrivateCastEvent.PlayerState::class.java, playerStateListener)
        eventBus.subscribe(CastEvent::class.java, castStateListener)
        eventEmitter.on(PlayerEvent.CastStopped::class.java, castStoppedListener)
        eventEmitter.on(SourceEvent.Unloaded::class.java, unloadedListener)
    }

    override fun dispose() {
        eventBus.unsubscribe(playerStateListener)
        eventBus.unsubscribe(castStateListener)
        eventEmitter.off(castStoppedListener)
        eventEmitter.off(unloadedListener)
    }

    protected open fun reset() {
        qualities.clear()
        currentQuality = defaultQuality
        readyToApply = false
        castPlayerState = null
    }

    /**
     * Works as a diff by ID. removedQualities starts as a copy of the current list, and each
     * incoming quality whose ID is already known is struck from it and skipped. For example, with
     * current [a, b] and incoming [b, c], removed is [a] and new is [c], so the list becomes [b,
     * c]. Relabeled entries are written back into the caller's array.
     */
    protected open fun updateQualities(qualities: Array<E>) {
        val removedQualities = ArrayList(this.qualities)
        val newQualities = mutableListOf<E>()
        qualities.indices.forEach { index ->
            val quality: E? = qualities[index]
            if (quality != null && !removeExisting(removedQualities, quality)) {
                val label = QualityLabels.labelFor(sourceProvider.getSource()?.config, quality)
                if (label != quality.label) {
                    qualities[index] = withLabel(quality, label)
                }
                newQualities.add(qualities[index])
            }
        }
        // When nothing was added or removed, no Ready event is emitted.
        if (newQualities.size == 0 && removedQualities.size == 0) return
        removedQualities.forEach { quality ->
            this.qualities.remove(quality)
        }
        newQualities.forEach { quality ->
            this.qualities.add(quality)
        }
        eventEmitter.emit(PlayerEvent.Ready())
    }

    /**
     * "auto" resolves to the default quality even though it is never in the list.
     */
    protected open fun findQuality(id: String?): E? = if (isEqual(id, "auto")) {
        defaultQuality
    } else {
        qualities.find { isEqual(it.id, id) }
    }

    protected companion object {

        /**
         * Remove the quality with matching ID if it exists.
         */
        fun <T : Quality> removeExisting(items: MutableList<T>, quality: T): Boolean {
            // Returns right after removing the first match, so the loop never iterates past the
            // change to the list. Only one entry is removed per call, even if several share the
            // ID.
            items.forEach { item ->
                if (isEqual(quality.id, item.id)) {
                    items.remove(item)
                    return true
                }
            }
            return false
        }
    }
}
