// Stands in for the SDK's view of the player in charge (local or cast), as the playlist API reaches it.
package com.bitmovin.player.ads;

import com.bitmovin.player.playlist.SourceController;

public interface ActivePlayer {
    default SourceController getPlaylist() {
        return null;
    }
}
