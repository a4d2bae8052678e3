// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// it keeps the key and the started state, and draws no map.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    /** Needs the key first, as the SDK does. */
    public static void initialize(Context context) {
        if (apiKey == null) throw new IllegalStateException("setApiKey() must be called before initialize()");
        if (instance == null) instance = new MapKit();
    }

    public static MapKit getInstance() {
        if (instance == null) throw new IllegalStateException("MapKitFactory.initialize() was not called");
        return instance;
    }
}
