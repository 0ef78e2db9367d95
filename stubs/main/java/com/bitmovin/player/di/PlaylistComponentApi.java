// Stands in for the SDK's playlist-scope component contract.
package com.bitmovin.player.di;

import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.playback.PlaylistController;
import com.bitmovin.player.playback.PlaylistSource;

public interface PlaylistComponentApi {
    PlaylistSource getPlaylistSource();

    PlaylistController getPlaylistController();

    SourceComponentApi.Builder sourceComponentFactory();

    interface Factory {
        PlaylistComponentApi createPlaylist(PlaylistConfig playlistConfig);
    }
}
