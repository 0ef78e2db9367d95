// Stand-in for the player analytics collector's config: holds the keys and the values the app sets.
package com.bitmovin.analytics;

/**
 * Only setters exist here and nothing reads the stored values, while the library's config also
 * offers getters for them.
 */
public class BitmovinAnalyticsConfig {
    private final String analyticsKey;
    private final String playerKey;
    private String customUserId;
    private String videoId;
    private String title;
    private String customData1;
    private String customData2;
    private String customData3;
    private String customData4;
    private String customData5;
    private boolean isLive;

    public BitmovinAnalyticsConfig(String analyticsKey, String playerKey) {
        this.analyticsKey = analyticsKey;
        this.playerKey = playerKey;
    }

    public void setCustomUserId(String customUserId) { this.customUserId = customUserId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public void setTitle(String title) { this.title = title; }
    public void setCustomData1(String customData1) { this.customData1 = customData1; }
    public void setCustomData2(String customData2) { this.customData2 = customData2; }
    public void setCustomData3(String customData3) { this.customData3 = customData3; }
    public void setCustomData4(String customData4) { this.customData4 = customData4; }
    public void setCustomData5(String customData5) { this.customData5 = customData5; }
    public void setIsLive(boolean isLive) { this.isLive = isLive; }
}
