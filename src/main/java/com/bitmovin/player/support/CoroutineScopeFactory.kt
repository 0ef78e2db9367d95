/*
 * Creates a coroutine scope that runs on the given dispatcher under a SupervisorJob. Under that
 * job, a failing child coroutine does not cancel the scope or its sibling coroutines.
 */
package com.bitmovin.player.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal fun createCoroutineScope(
    dispatcher: CoroutineDispatcher,
    name: String?
): CoroutineScope {
    return createCoroutineScopeWithName(dispatcher, name)
}

private fun createCoroutineScopeWithName(dispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
    val job: CoroutineContext = dispatcher + SupervisorJob()
    // A CoroutineName is added only when name is non-null.
    return CoroutineScope(name?.let { job + CoroutineName(it) } ?: job)
}
