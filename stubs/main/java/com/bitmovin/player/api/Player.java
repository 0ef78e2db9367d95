// Stand-in for the player SDK's public Player interface (implemented by the slice's ads/PlayerImpl).
package com.bitmovin.player.api;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.playlist.PlaylistApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.vr.VrApi;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public interface Player {
    static Player create(Context context, PlayerConfig playerConfig) {
        return PlayerFactory.create(context, playerConfig);
    }

    void load(Source source);
    void load(SourceConfig sourceConfig);
    void load(PlaylistConfig playlistConfig);
    void unload();
    void destroy();
    void preload();
    void play();
    void pause();
    void seek(double time);
    void timeShift(double offsetToLiveInSeconds);
    void mute();
    void unmute();
    void skipAd();
    void scheduleAd(AdItem adItem);
    void castVideo();
    void castStop();
    void onStart();
    void onResume();
    void onPause();
    void onStop();

    <E extends Event> void on(KClass<E> eventClass, Function1<E, Unit> action);
    <E extends Event> void next(KClass<E> eventClass, Function1<E, Unit> action);
    <E extends Event> void off(KClass<E> eventClass, Function1<E, Unit> action);
    <E extends Event> void off(Function1<E, Unit> action);

    PlayerConfig getConfig();
    Source getSource();
    PlaylistApi getPlaylist();
    BufferApi getBuffer();
    LowLatencyApi getLowLatency();
    VrApi getVr();
    double getCurrentTime();
    double getDuration();
    double getTimeShift();
    double getMaxTimeShift();
    double getPlaybackTimeOffsetToAbsoluteTime();
    double getPlaybackTimeOffsetToRelativeTime();
    float getPlaybackSpeed();
    void setPlaybackSpeed(float speed);
    float getCurrentVideoFrameRate();
    int getDroppedVideoFrames();
    int getVolume();
    void setVolume(int volume);
    boolean isPlaying();
    boolean isPaused();
    boolean isStalled();
    boolean isLive();
    boolean isMuted();
    boolean isAd();
    boolean isCasting();
    boolean isCastAvailable();

    AudioTrack getAudio();
    List<AudioTrack> getAvailableAudio();
    void setAudio(String trackId);
    AudioQuality getAudioQuality();
    List<AudioQuality> getAvailableAudioQualities();
    void setAudioQuality(String qualityId);
    AudioQuality getPlaybackAudioData();
    SubtitleTrack getSubtitle();
    List<SubtitleTrack> getAvailableSubtitles();
    void setSubtitle(String trackId);
    void removeSubtitle(String trackId);
    VideoQuality getVideoQuality();
    List<VideoQuality> getAvailableVideoQualities();
    void setVideoQuality(String qualityId);
    VideoQuality getPlaybackVideoData();
    void setMaxSelectableVideoBitrate(int maxBitrate);
    Thumbnail getThumbnail(double time);

    void setAdViewGroup(ViewGroup adViewGroup);
    void setSurface(Surface surface);
    void setSurface(SurfaceHolder holder);
}
