package com.ellerix.talvivex.main;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
