package com.ellerix.talvivex.umeng;

public final class BuildConfig {
    public static final String ACCOUNT_API = "https://api.service.example";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FUNTION_API = "https://functions.service.example";
    public static final String LIBRARY_PACKAGE_NAME = "com.ellerix.talvivex.umeng";
    public static final String SOCKET = "wss://websocket.service.example/?userId=fweb_";
}
