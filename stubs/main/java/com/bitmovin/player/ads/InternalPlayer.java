// Stands in for the SDK's internal player contract (local and cast playback); the defaults are a player with no media.
package com.bitmovin.player.ads;

import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import java.util.Collections;
import java.util.List;

public interface InternalPlayer extends ActivePlayer {
    default AudioTrack getAudio() { return null; }
    default List<AudioTrack> getAvailableAudio() { return Collections.emptyList(); }
    default AudioQuality getAudioQuality() { return null; }
    default List<AudioQuality> getAvailableAudioQualities() { return Collections.emptyList(); }
    default AudioQuality getPlaybackAudioData() { return null; }
    default SubtitleTrack getSubtitle() { return null; }
    default List<SubtitleTrack> getAvailableSubtitles() { return Collections.emptyList(); }
    default VideoQuality getPlaybackVideoData() { return null; }
    default double getCurrentTime() { return 0.0; }
    default double getDuration() { return 0.0; }
    default double getTimeShift() { return 0.0; }
    default double getMaxTimeShift() { return 0.0; }
    default float getPlaybackSpeed() { return 1f; }
    default float getCurrentVideoFrameRate() { return 0f; }
    default int getDroppedVideoFrames() { return 0; }
    default double getPlaybackTimeOffsetToAbsoluteTime() { return 0.0; }
    default double getPlaybackTimeOffsetToRelativeTime() { return 0.0; }
    default boolean isAd() { return false; }
    default boolean isLive() { return false; }
    default boolean isPaused() { return false; }
    default boolean isPlaying() { return false; }
    default boolean isStalled() { return false; }
    default void play() {}
    default void pause() {}
    default void seek(double time) {}
    default void timeShift(double offset) {}
    default void setAudio(String trackId) {}
    default void setAudioQuality(String qualityId) {}
    default void setSubtitle(String trackId) {}
    default void skipAd() {}
    default void scheduleAd(AdItem adItem) {}
}
