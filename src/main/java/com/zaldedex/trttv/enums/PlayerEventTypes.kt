/*
 * Ties each player event constant to a fixed string key; three keys use snake_case, and FINISH's
 * key, video_finished, does not echo its name.
 */
package com.zaldedex.trttv.enums

enum class PlayerEventTypes(val key: String) {
    PAUSE("pause"),
    FORWARD("forward"),
    BACKWARD("backward"),
    SEEK("seek"),
    CHANGE_EPISODE("changeEpisode"),
    CHANGE_CHANNEL("changeChannel"),
    SKIP_INTRO("skipIntro"),
    NEXT_EPISODE("nextEpisode"),
    CLOSE("close"),
    BACK("back"),
    BACKGROUND("background"),
    DESTROY("destroy"),
    FINISH("video_finished"),
    SKIP_LIVE("skip_live"),
    STOP_PLAY_BEGINNING("stop_play_beginning"),
    OTHER("other")
}
