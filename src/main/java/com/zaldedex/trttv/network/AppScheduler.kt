/*
 * Supplies the RxJava schedulers: the Android main thread for UI work and the shared io pool for
 * blocking calls.
 */
package com.zaldedex.trttv.network

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppScheduler : BaseScheduler {

    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

}
