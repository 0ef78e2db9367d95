// Stands in for the SDK's playback clock contract (read both as getCurrentTime() and as currentTime).
package com.bitmovin.player.support;

public interface PlaybackClock {
    long getCurrentTime();

    long getPosition();
}
