// Stand-in for ExoPlayer 2.16.1's Player: only the listener callback the player slice overrides.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public interface Player {
    interface Listener {
        default void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {}
    }
}
