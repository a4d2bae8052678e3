// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// it counts the onStart/onStop calls of the screens that show a map.
package com.yandex.mapkit;

public class MapKit {
    private int started;

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) started--;
    }

    public boolean isStarted() {
        return started > 0;
    }
}
