package com.ellerix.talvivex.main;

/** The main module's build constants, as Gradle generates them for a library module (release build). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ellerix.talvivex.main";
    public static final String BUILD_TYPE = "release";
}
