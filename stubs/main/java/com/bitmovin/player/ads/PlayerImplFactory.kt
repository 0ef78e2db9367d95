// Stands in for the SDK's DI factory of PlayerImpl: builds it from the player-scope providers in constructor order.
package com.bitmovin.player.ads

import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
internal object PlayerImplFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PlayerImpl> = Factory {
        fun <T> arg(index: Int): T = deps[index].get() as T
        PlayerImpl(
            arg(0), arg(1), arg(2), arg(3), arg(4), arg(5), arg(6), arg(7),
            arg(8), arg(9), arg(10), arg(11), arg(12), arg(13), arg(14), arg(15)
        )
    }
}
