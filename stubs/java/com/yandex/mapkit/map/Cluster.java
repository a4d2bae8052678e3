// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// a group of placemarks shown as one icon (its appearance).
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new ArrayList<>();

    Cluster(List<PlacemarkMapObject> placemarks, PlacemarkMapObject appearance) {
        this.placemarks = placemarks;
        this.appearance = appearance;
    }

    public int getSize() {
        return placemarks.size();
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return new ArrayList<>(placemarks);
    }

    public PlacemarkMapObject getAppearance() {
        return appearance;
    }

    public boolean isValid() {
        return appearance.isValid();
    }

    public void addClusterTapListener(ClusterTapListener listener) {
        tapListeners.add(listener);
    }

    boolean dispatchTap() {
        for (ClusterTapListener listener : new ArrayList<>(tapListeners))
            if (listener.onClusterTap(this)) return true;
        return false;
    }
}
