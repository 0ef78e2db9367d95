// Stands in for the SDK's ad player: a player of its own that plays the ads, made by its factory.
package com.bitmovin.player.ads

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig

internal class AdPlayer(val player: Player)

internal object AdPlayerFactory {
    fun create(context: Context, playerConfig: PlayerConfig) = AdPlayer(Player.create(context, playerConfig))
}
