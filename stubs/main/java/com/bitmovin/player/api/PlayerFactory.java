// Stand-in for the player SDK's player creation: builds the slice's own DI component and its PlayerImpl.
package com.bitmovin.player.api;

import android.content.Context;

import com.bitmovin.player.ads.PlayerImpl;
import com.bitmovin.player.di.PlayerComponent;
import com.bitmovin.player.playback.PlayerOptions;

final class PlayerFactory {
    private PlayerFactory() {}

    static Player create(Context context, PlayerConfig playerConfig) {
        PlayerComponent component = (PlayerComponent) PlayerComponent.builder()
                .create(context, playerConfig, new PlayerOptions());
        PlayerImpl player = (PlayerImpl) component.getPlayer();
        player.setPlayerComponent(component);
        return player;
    }
}
