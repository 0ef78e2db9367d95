/*
 * Turns error and warning codes into user-facing messages and emits them as player or source
 * events. emitError and emitWarning choose the event class from the code's type, build the message
 * through formatMessage using the injected Context, and pass the event to emitErrorEvent or
 * emitWarningEvent. Those two hand it to the shared EventEmitter2 only if it also implements
 * Event. Offline codes stop at the type check and are never formatted or emitted.
 */
package com.bitmovin.player.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.event.EventEmitter2
import javax.inject.Inject

/**
 * Implements AnalyticsCollector; the Context is used only for message formatting, and the emitter
 * receives every event that passes the Event check.
 */
internal class DeficiencyEventReporter @Inject constructor(
    private val context: Context,
    private val eventEmitter: EventEmitter2
) : AnalyticsCollector {
    /**
     * Creates a user-suitable message with the given deficiency code
     * and optional formatting arguments.
     */
    override fun formatMessage(deficiencyCode: DeficiencyCode, vararg replacements: String): String {
        // Delegates to DeficiencyFormatter with the injected Context, spreading the replacements
        // again so they arrive as separate arguments rather than as one array.
        return DeficiencyFormatter.format(context, deficiencyCode, *replacements)
    }

    /**
     * Emits an error using the given error code with optional details.
     */
    override fun emitError(errorCode: ErrorCode, details: Any?, vararg replacements: String) {
        // The code's type decides the event family; details are passed through unchanged, so a
        // null stays null in the emitted event.
        when (errorCode) {
            is PlayerErrorCode -> {
                val message = formatMessage(errorCode, *replacements)
                // Routed through emitErrorEvent rather than straight to the emitter, so events
                // built here and events supplied by callers face the same Event check.
                emitErrorEvent(PlayerEvent.Error(
                    errorCode,
                    message,
                    details
                ))
            }
            is SourceErrorCode -> {
                val message = formatMessage(errorCode, *replacements)
                emitErrorEvent(SourceEvent.Error(
                    errorCode,
                    message,
                    details
                ))
            }
            is OfflineErrorCode -> {
                // Offline errors are not emitted here
            }
        }
    }

    /**
     * Emits only events that also implement Event; an ErrorEvent that does not is not dropped
     * quietly but raises IllegalArgumentException.
     */
    override fun emitErrorEvent(errorEvent: ErrorEvent) {
        (errorEvent as? Event)?.also { eventEmitter.emit(it) }
            ?: throw IllegalArgumentException("Error event $errorEvent could not be categorized")
    }

    /**
     * Emits an warning using the given warning code with the optional message arguments.
     */
    override fun emitWarning(warningCode: WarningCode, vararg replacements: String) {
        // Works like emitError for warnings, except there is no details argument; offline warning
        // codes produce neither a message nor an event.
        when (warningCode) {
            is PlayerWarningCode -> {
                val message = formatMessage(warningCode, *replacements)
                emitWarningEvent(PlayerEvent.Warning(warningCode, message))
            }
            is SourceWarningCode -> {
                val message = formatMessage(warningCode, *replacements)
                emitWarningEvent(SourceEvent.Warning(warningCode, message))
            }
            is OfflineWarningCode -> {
                // Offline warnings are not emitted here
            }
        }
    }

    /**
     * Same cast-or-throw rule as emitErrorEvent: a WarningEvent that is not an Event raises
     * IllegalArgumentException.
     */
    override fun emitWarningEvent(warningEvent: WarningEvent) {
        (warningEvent as? Event)?.also { eventEmitter.emit(it) }
            ?: throw IllegalArgumentException("Warning event $warningEvent could not be categorized")
    }
}
