// Stands in for the SDK's playlist controller contract: what the player asks of its playback session.
package com.bitmovin.player.playback;

import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.playlist.SourceController;

import java.util.List;

public interface PlaylistController {
    AudioTrack getAudio();
    List<AudioTrack> getAvailableAudio();
    AudioQuality getAudioQuality();
    List<AudioQuality> getAvailableAudioQualities();
    AudioQuality getPlaybackAudioData();
    SubtitleTrack getSubtitle();
    List<SubtitleTrack> getAvailableSubtitles();
    VideoQuality getPlaybackVideoData();
    BufferApi getBuffer();
    LowLatencyApi getLowLatency();
    VrApi getVr();
    SourceController getPlaylist();
    double getCurrentTime();
    double getDuration();
    double getTimeShift();
    double getMaxTimeShift();
    float getPlaybackSpeed();
    float getCurrentVideoFrameRate();
    int getDroppedVideoFrames();
    double getPlaybackTimeOffsetToAbsoluteTime();
    double getPlaybackTimeOffsetToRelativeTime();
    boolean isAd();
    boolean isLive();
    boolean isPaused();
    boolean isPlaying();
    boolean isStalled();
    void play();
    void pause();
    void preload();
    void seek(double time);
    void timeShift(double offset);
    void setPlaybackSpeed(float speed);
    void setAudio(String trackId);
    void setAudioQuality(String qualityId);
    void setSubtitle(String trackId);
    void removeSubtitle(String trackId);
    void setMaxSelectableVideoBitrate(int maxBitrate);
    void scheduleAd(AdItem adItem);
    void skipAd();
    void unload();
    void dispose();
}
