// Stands in for the SDK's deficiency service contract and its message formatter.
package com.bitmovin.player.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.api.deficiency.WarningEvent
import com.bitmovin.player.event.EventEmitter2
import dagger.internal.Factory
import javax.inject.Provider

internal interface AnalyticsCollector {
    fun formatMessage(deficiencyCode: DeficiencyCode, vararg replacements: String): String
    fun emitError(errorCode: ErrorCode, details: Any?, vararg replacements: String)
    fun emitErrorEvent(errorEvent: ErrorEvent)
    fun emitWarning(warningCode: WarningCode, vararg replacements: String)
    fun emitWarningEvent(warningEvent: WarningEvent)

    fun getMessage(deficiencyCode: DeficiencyCode): String = formatMessage(deficiencyCode)

    fun emit(errorEvent: ErrorEvent) = emitErrorEvent(errorEvent)

    fun report(deficiency: ErrorCode) = emitError(deficiency, null)
}

/** Message of a deficiency: its code's name, then the details it was given. */
internal object DeficiencyFormatter {
    fun format(context: Context, deficiencyCode: DeficiencyCode, vararg replacements: String): String =
        listOf(deficiencyCode.toString(), *replacements).filter { it.isNotEmpty() }.joinToString(": ")
}

internal object DeficiencyServiceFactory {
    @JvmStatic fun create(context: Provider<Context>, eventEmitter: Provider<EventEmitter2>): Factory<DeficiencyEventReporter> =
        Factory { DeficiencyEventReporter(context.get(), eventEmitter.get()) }
}
