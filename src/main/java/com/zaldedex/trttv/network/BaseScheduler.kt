/*
 * Abstracts the main-thread and io Rx schedulers behind swappable implementations.
 */
package com.zaldedex.trttv.network

import io.reactivex.Scheduler

interface BaseScheduler {
    fun mainThread(): Scheduler
    fun io(): Scheduler
}
