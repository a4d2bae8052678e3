// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// it keeps the objects added to it, in order, and hands taps on them to its tap listeners,
// then to those of the collections that hold it.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {
    final Map map;
    final List<MapObject> children = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObjectCollection(Map map, MapObjectCollection parent) {
        super(parent);
        this.map = map;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider icon) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point, icon);
        children.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, this, clusterListener);
        children.add(collection);
        return collection;
    }

    /** Removes the object; it stops being valid. */
    public void remove(MapObject object) {
        if (children.remove(object)) object.invalidate();
    }

    /** Removes every object; the removed ones stop being valid. */
    public void clear() {
        for (MapObject child : children) child.invalidate();
        children.clear();
    }

    public List<MapObject> getChildren() {
        return new ArrayList<>(children);
    }

    public void addTapListener(MapObjectTapListener listener) {
        if (!tapListeners.contains(listener)) tapListeners.add(listener);
    }

    public void removeTapListener(MapObjectTapListener listener) {
        tapListeners.remove(listener);
    }

    @Override
    void invalidate() {
        super.invalidate();
        clear();
    }

    boolean dispatchTap(MapObject object, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners))
            if (listener.onMapObjectTap(object, point)) return true;
        return getParent() != null && getParent().dispatchTap(object, point);
    }

    /** The topmost shown object under the screen point (x, y), last added first. */
    MapObject hitTest(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            MapObject child = children.get(i);
            if (child instanceof MapObjectCollection) {
                MapObject hit = ((MapObjectCollection) child).hitTest(x, y);
                if (hit != null) return hit;
            } else if (child instanceof PlacemarkMapObject && map.hits((PlacemarkMapObject) child, x, y)) {
                return child;
            }
        }
        return null;
    }

    void onCameraMoved() {
        for (MapObject child : children)
            if (child instanceof MapObjectCollection) ((MapObjectCollection) child).onCameraMoved();
    }
}
