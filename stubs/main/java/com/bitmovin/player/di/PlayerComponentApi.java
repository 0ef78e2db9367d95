// Stands in for the SDK's player-scope component contract that di/PlayerComponent implements.
package com.bitmovin.player.di;

import android.content.Context;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.playback.PlayerOptions;

public interface PlayerComponentApi {
    PlaylistComponentApi.Factory playlistComponentFactory();

    Player getPlayer();

    interface Factory {
        PlayerComponentApi create(Context context, PlayerConfig playerConfig, PlayerOptions playerOptions);
    }
}
