// Stands in for the SDK's player binding: a context and the player bound to it; no slice code calls it.
package com.bitmovin.player.binding

import android.content.Context
import com.bitmovin.player.api.Player

internal class PlayerBinding(val context: Context?, val player: Player?)
