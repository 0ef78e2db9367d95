// Stands in for the SDK's source registry of a playlist: looks its sources up; an unknown id, or none active, gives null.
package com.bitmovin.player.playback;

import com.bitmovin.player.state.PlaylistStore;

import java.util.List;

public final class SourceProvider {
    private final PlaylistStore store;
    private final PlaylistSource playlistSource;

    public SourceProvider(PlaylistStore store, PlaylistSource playlistSource) {
        this.store = store;
        this.playlistSource = playlistSource;
    }

    public List<SourceItem> getSources() {
        return playlistSource.getSources();
    }

    public SourceItem getSource(String sourceId) {
        for (SourceItem source : getSources()) {
            if (source.getId().equals(sourceId)) return source;
        }
        return null;
    }

    public SourceItem getSource() {
        return getActiveSource();
    }

    /** The store's active source, else the first. */
    public SourceItem getActiveSource() {
        SourceItem active = getSource(store.getPlaybackState().getActiveSourceId().getValue());
        if (active != null) return active;
        List<SourceItem> sources = getSources();
        return sources.isEmpty() ? null : sources.get(0);
    }
}
