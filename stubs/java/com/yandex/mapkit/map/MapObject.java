// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// the base of everything put on a map: it carries the caller's userData and is valid until
// its collection is cleared.
package com.yandex.mapkit.map;

public class MapObject {
    private Object userData;
    private final MapObjectCollection parent;
    boolean valid = true;

    MapObject(MapObjectCollection parent) {
        this.parent = parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isValid() {
        return valid;
    }

    public MapObjectCollection getParent() {
        return parent;
    }

    void invalidate() {
        valid = false;
    }
}
