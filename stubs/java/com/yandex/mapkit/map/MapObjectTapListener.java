// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// called when an object of the collection (or of a collection inside it) is tapped; true consumes the tap.
package com.yandex.mapkit.map;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, com.yandex.mapkit.geometry.Point point);
}
