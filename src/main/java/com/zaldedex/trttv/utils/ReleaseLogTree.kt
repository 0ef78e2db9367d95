/*
 * Sends Timber log calls at WARN, ERROR and ASSERT priority to Android's Log and drops lower
 * priorities, splitting messages of 4000 characters or more into pieces that fit Log's limit;
 * ASSERT goes through Log.wtf.
 */
package com.zaldedex.trttv.utils

import android.util.Log
import timber.log.Timber
import kotlin.math.min

class ReleaseLogTree : Timber.Tree() {
    override fun isLoggable(
        tag: String?,
        priority: Int
    ): Boolean {
        // Filters out verbose, debug and info logs
        return priority != Log.VERBOSE
                && priority != Log.DEBUG
                && priority != Log.INFO
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // isLoggable filters out VERBOSE, DEBUG and INFO messages
        if (!isLoggable(tag, priority)) return
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) Log.wtf(tag, message)
            else
                Log.println(priority, tag, message)
            return
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        var i = 0
        val length = message.length
        while (i < length) {
            // Each outer pass handles one line, and when no newline follows, the end of the
            // message counts as the line end.
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            // Chunks one long line: a 9000-character line with no newline prints 0-4000, 4000-8000
            // and 8000-9000.
            do {
                val end = min(newline, i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) Log.wtf(tag, part)
                else
                    Log.println(priority, tag, part)
                i = end
            } while (i < newline)
            // Steps over the newline so it is not printed; after the last line this pushes i past
            // length and ends the loop.
            i++
        }
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
