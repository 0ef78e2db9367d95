/*
 * Collects the app's shared compile-time constants in one object: request codes, limits and
 * timings, layout tags, page and deep-link keys, home-screen row IDs, preference keys, menu
 * positions, and the many event and parameter names for analytics and heartbeat reporting. Nothing
 * here holds state; every member is a const val inlined where it is used, so changing a value
 * requires the callers to be recompiled. String keys must still match whatever reads them on the
 * other side. Several names share the same string value, so they are interchangeable at runtime
 * even though they read as distinct.
 */
package com.zaldedex.trttv.utils

object Constants {
    /**
     * An Int request code; REQUEST_LIMIT below has the same digits but is a String, so the two
     * cannot be compared directly.
     */
    const val LOGOUT_REQUEST_CODE = 500
    const val PID = "pid"
    /**
     * Held as a String rather than an Int, so it must be parsed before any arithmetic.
     */
    const val REQUEST_LIMIT = "500"
    /**
     * 5 * 1000 evaluates to 5000, matching five seconds only when read as milliseconds; the Long
     * type is explicit because the literal alone would be an Int.
     */
    const val SKIP_INTRO : Long = 5 * 1000 // 5 seconds
    /**
     * Unlike SKIP_INTRO, this is an Int and carries no unit here, so check how its users scale it
     * before changing it.
     */
    const val HEARTBEAT_INTERVAL : Int = 20


    /**
     * Layout tags are compared as strings, so exact spelling and upper case matter.
     */
    const val TYPE_VERTICAL = "VERTICAL"
    const val TYPE_HORIZONTAL = "HORIZONTAL"
    const val TYPE_OTHER = "OTHER"

    /**
     * These three titles differ only in their year range, so code matching them must use the full
     * string exactly.
     */
    const val EBA_2019_2020 = "2019-2020 EBA Öğretim Yılı Dersleri"
    const val EBA_2020_2021 = "2020-2021 EBA Öğretim Yılı Dersleri"
    const val EBA_2021_2022 = "2021-2022 EBA Öğretim Yılı Dersleri"

    //GENERAL API CALL
    const val TOKEN_UNAUTHORIZED  = "401"
    /**
     * Status codes are stored as Strings, so a comparison needs the text "403", not the Int 403.
     */
    const val GEO_BLOCK_ERROR_CODE = "403"

    //PAGES
    const val TV = "tv"
    const val RADIO = "radyo"

    //HOME SCREEN BANNER and CHANNEL IDS
    const val HEADLINE = 1
    /**
     * HEADLINE through WATCHING take the distinct values 1 to 5, so each can key a row or channel
     * without collision; a new entry needs an unused number.
     */
    const val LATEST = 2
    const val GENRE = 3
    const val FEATURED = 4
    const val WATCHING = 5

    /**
     * TODAY, TOMORROW and NEXTDAY run 0, 1, 2 in that order.
     */
    const val TODAY = 0
    const val TOMORROW = 1
    const val NEXTDAY = 2

    //VIDEO PLAY
    const val VIDEO_URL = "VideoUrl"

    //DEEP LINK
    const val KEY_DIMENSION = "dimension2"
    /**
     * KEY_PATH, VIDEO_PATH and ANALYTICS_KEY_PATH are all "path", so any one of them finds a value
     * stored under another.
     */
    const val KEY_PATH = "path"
    const val KEY_PROMOTIONS = "promotions"
    const val KEY_CATEGORY_PATH = "category_Path"
    const val KEY_USER_DURATION = "userDuration"
    /**
     * Unlike its neighbours, this is a value to send rather than a key name.
     */
    const val KEY_PLATFORM = "android tv app"
    const val VIDEO_PATH = "path"
    const val CHANNEL = "channel"


    //VERTICAL ITEM COUNT LIMITS
    const val GENERAL_ITEM_COUNTS = 4
    /**
     * GENERAL_ITEM_COUNTS is 4 and this is 6, so channel rows allow two more items than general
     * rows.
     */
    const val CHANNEL_ITEM_COUNTS = 6

    //PREFERENCES KEYS
    const val IS_EDU_CHANNEL = "isEduChannel"
    /**
     * Used as keys, these strings cannot be renamed without losing access to values already saved
     * under the old text.
     */
    const val HIDE_SHOW_CHANNELS = "hideShowChannels"

    //SPINNER MENU HEADERS
    const val NAV_MENU1 = 0
    /**
     * NAV_MENU1 to NAV_MENU3 are 0, 1, 2, matching zero-based positions.
     */
    const val NAV_MENU2 = 1
    const val NAV_MENU3 = 2

    //HEADLINE PAGE
    const val NO_TITLE_IN_HEADER = "no_title_in_header"

    //ANALYTICS
    const val ANALYTICS_ENHANCED_ECOMMERCE = "Enhanced Ecommerce"
    const val ANALYTICS_KEY_SOURCE_PATH = "source_path"
    const val ANALYTICS_KEY_EVENT_CATEGORY = "eventCategory"
    const val ANALYTICS_KEY_PATH = "path"
    /**
     * Unlike most entries, this is a path fragment ending in ?=, so appending a term directly
     * gives, for example, /search?=news.
     */
    const val ANALYTICS_KEY_SEARCH_QUERY = "/search?="
    const val ANALYTICS_KEY_SOURCE_PATH_MY_LIST = "/listem"
    const val ANALYTICS_KEY_LIST_OF_CONTENT = "listOfContent"
    const val ANALYTICS_KEY_ITEM_LIST = "item_list"
    const val ANALYTICS_KEY_SCREEN_NAME = "screenName"
    const val ANALYTICS_KEY_PLATFORM = "platform"
    const val ANALYTICS_KEY_SKIP_SCREEN_TYPE = "skip_screen_type"
    /**
     * Contains a non-ASCII letter, so it stays intact only in an encoding that supports it.
     */
    const val ANALYTICS_KEY_TV_LOGIN_PAGE = "tvgirişekranı"
    const val ANALYTICS_VIDEO_PLAY = "play"
    const val ANALYTICS_KEY_VIDEO_IS_MUTED = "is_muted"
    const val ANALYTICS_KEY_VERTICAL_POSITION = "vertical_position"
    const val ANALYTICS_KEY_VIDEO_TRIGGER = "trigger"
    const val ANALYTICS_KEY_VIDEO_ID = "object_id"
    const val ANALYTICS_KEY_DEEPLINK_HOME = "deeplink_home"
    const val ANALYTICS_KEY_EDUCATION = "education"
    const val ANALYTICS_KEY_GENRES = "genres"
    const val ANALYTICS_KEY_EPG = "epg"
    const val ANALYTICS_KEY_CHANNELS = "channels"
    const val ANALYTICS_KEY_EVENT_ACTION = "eventAction"
    const val ANALYTICS_KEY_EVENT_LABEL = "eventLabel"
    const val ANALYTICS_KEY_LOGIN_POP_UP = "tvloginpopup"
    const val ANALYTICS_KEY_LOGIN_SUCCESS = "success"
    const val ANALYTICS_AUTO_TIME_SETTING_DISABLE = "auto_time_setting_disable"
    const val ANALYTICS_KEY_LOGIN_TYPE_QR_OR_PIN = "withqrorpin"
    const val ANALYTICS_KEY_LOGIN_IS_SOCIAL = "is_social"
    const val ANALYTICS_KEY_LOGIN_ERROR_TYPE = "error_type"
    const val ANALYTICS_KEY_LOGIN_TYPE_EMAIL= "withemail"
    /**
     * Same string as ANALYTICS_KEY_PLATFORM, so the two cannot be told apart once sent.
     */
    const val ANALYTICS_KEY_LOGIN_PLATFORM = "platform"
    const val ANALYTICS_KEY_LOGIN_TYPE = "login_type"
    const val ANALYTICS_REGISTER = "register"
    const val ANALYTICS_SCREEN_VIEW = "screen_view"
    const val ANALYTICS_LOGIN = "login"
    const val ANALYTICS_KEY_SEARCH_RESULT_SUCCESS = "search_result_success"
    const val ANALYTICS_KEY_SEARCH_SUCCESS = "search_success"
    const val ANALYTICS_KEY_SEARCH_TERM = "search_term"
    const val ANALYTICS_KEY_SEARCH_CONTENT_ID = "selected_content_id"
    const val ANALYTICS_KEY_SEARCH_CONTENT_NAME = "selected_content_name"
    const val ANALYTICS_KEY_SEARCH_CONTENT_CATEGORY = "selected_content_category"
    const val ANALYTICS_KEY_SEARCH_CONTENT_GENRE = "selected_content_genre"
    const val ANALYTICS_KEY_SEARCH_CONTENT_SET_NAME = "selected_content_set_name"
    const val ANALYTICS_SSO_SKIPPED = "sso_skipped"
    const val ANALYTICS_SEARCH ="search"
    const val ANALYTICS_KEY_USER_ID = "user_id"
    const val ANALYTICS_KEY_VIDEO_TIME_SHIFT = "time_shift"
    const val ANALYTICS_KEY_VIDEO_NAME = "object_name"
    /**
     * is_Live has a capital L, unlike the other snake_case keys, so it must be matched
     * case-sensitively.
     */
    const val ANALYTICS_KEY_VIDEO_IS_LIVE = "is_Live"
    const val ANALYTICS_KEY_VIDEO_CHANNEL = "object_channel"
    const val ANALYTICS_KEY_VIDEO_DEVICE_ID = "device_id"
    const val ANALYTICS_KEY_VIDEO_CATEGORY = "object_category"
    const val ANALYTICS_KEY_VIDEO_CATEGORY_KEY = "object_categoryKey"
    const val ANALYTICS_KEY_VIDEO_GENRE = "object_genre"
    const val ANALYTICS_KEY_VIDEO_AUTO = "auto"
    const val ANALYTICS_KEY_VIDEO_SEASON_NUMBER = "object_season_number"
    const val ANALYTICS_KEY_VIDEO_EPISODE_NUMBER = "object_episode_number"
    const val ANALYTICS_KEY_VIDEO_PATH = "object_path"
    const val ANALYTICS_KEY_VIDEO_DATE_TIME = "date_time"
    const val ANALYTICS_KEY_VIDEO_CONTENTTIME_START = "contenttime_start"
    const val ANALYTICS_KEY_VIDEO_CONTENTTIME_END = "contenttime_end"
    const val ANALYTICS_KEY_VIDEO_SHOW_NAME = "object_show_name"
    const val ANALYTICS_KEY_VIDEO_EVENT_LOCATION_NAME = "event_location_name"
    const val ANALYTICS_KEY_VIDEO_SHOW_ID = "object_show_id"
    const val ANALYTICS_KEY_VIDEO_DURATION = "object_duration"
    const val ANALYTICS_KEY_VIDEO_PLAYER_SESSION_ID = "player_session_id"
    const val ANALYTICS_KEY_VIDEO_PUBLISHED_DATE = "object_published_date"
    const val ANALYTICS_VIDEO_PLAY_BACK_DURATION = "playback_duration"

    //HEARTBEAT
    const val HEARTBEAT_STATUS_WATCHING = "watching"
    /**
     * These two are the only heartbeat statuses defined here; any other state needs a new entry.
     */
    const val HEARTBEAT_STATUS_FINISHED = "finished"

    //DEEPLINK
    const val TYPE_LIVE_CUSTOM = "livestream_custom"
}
