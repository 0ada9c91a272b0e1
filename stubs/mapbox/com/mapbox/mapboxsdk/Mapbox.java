// Stand-in for the Mapbox Maps SDK 9.x (its renderer is native GL, which a JVM cannot load): only the members this app calls.
package com.mapbox.mapboxsdk;

import android.content.Context;

/** Holds the application context and the access token the map screens were started with. */
public final class Mapbox {
    private static Mapbox instance;
    private final Context context;
    private String accessToken;

    private Mapbox(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) instance = new Mapbox(context);
        instance.accessToken = accessToken;
        return instance;
    }
}
