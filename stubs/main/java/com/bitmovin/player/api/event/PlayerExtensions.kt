// Stand-in for the player SDK's reified event subscription extension.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.Player

inline fun <reified E : Event> Player.on(noinline action: (E) -> Unit) {
    on(E::class, action)
}
