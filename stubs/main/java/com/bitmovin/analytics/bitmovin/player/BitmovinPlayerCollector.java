// Stand-in for the player analytics collector: keeps its config and the attached player, sends nothing.
package com.bitmovin.analytics.bitmovin.player;

import android.content.Context;

import com.bitmovin.analytics.BitmovinAnalyticsConfig;
import com.bitmovin.player.api.Player;

public class BitmovinPlayerCollector {
    private final BitmovinAnalyticsConfig config;
    private Player player;

    public BitmovinPlayerCollector(BitmovinAnalyticsConfig config, Context context) {
        this.config = config;
    }

    public void attachPlayer(Player player) { this.player = player; }

    public void detachPlayer() { player = null; }
}
