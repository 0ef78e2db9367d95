package com.zaldedex.trttv;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zaldedex.trttv";
    public static final String BASE_URL = "https://api.example/tv/v3/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String TOKEN_URL = "https://sso.example/";
    public static final int VERSION_CODE = 65;
    public static final String VERSION_NAME = "3.0";
}
