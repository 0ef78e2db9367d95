package com.zaldedex.trttv.extentions

import com.zaldedex.trttv.network.BaseScheduler

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Subscribes on the scheduler's io thread and delivers the result on its main thread.
 */
fun <T> Single<T>.performOnBackOutOnMain(scheduler: BaseScheduler): Single<T> =
    subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
