// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// the camera and the objects of one MapView. Screen points follow the Web Mercator projection
// (256 px world at zoom 0, the camera target at the view's centre); nothing is drawn.
package com.yandex.mapkit.map;

import android.graphics.Bitmap;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

public class Map {
    private static final float MIN_HIT_RADIUS = 24f;
    private final MapView view;
    private final MapObjectCollection mapObjects = new MapObjectCollection(this, null);
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);

    public Map(MapView view) {
        this.view = view;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
        mapObjects.onCameraMoved();
    }

    /** The view pixel (x, y) where the point is. */
    public float[] toScreen(Point point) {
        double[] p = world(point);
        double[] c = world(cameraPosition.getTarget());
        return new float[] {(float) (p[0] - c[0] + view.getWidth() / 2.0), (float) (p[1] - c[1] + view.getHeight() / 2.0)};
    }

    /**
     * A tap at the view pixel (x, y): the topmost object there gets it, a cluster through its
     * tap listeners, a placemark through those of its collections. False when nothing took it.
     */
    public boolean tap(float x, float y) {
        MapObject hit = mapObjects.hitTest(x, y);
        if (hit == null) return false;
        if (hit.getParent() instanceof ClusterizedPlacemarkCollection) {
            Cluster cluster = ((ClusterizedPlacemarkCollection) hit.getParent()).clusterOf(hit);
            if (cluster != null) return cluster.dispatchTap();
        }
        return hit.getParent().dispatchTap(hit, ((PlacemarkMapObject) hit).getGeometry());
    }

    boolean hits(PlacemarkMapObject placemark, float x, float y) {
        if (!placemark.isValid()) return false;
        float[] s = toScreen(placemark.getGeometry());
        Bitmap icon = placemark.getIcon() == null ? null : placemark.getIcon().getImage();
        float halfW = Math.max(MIN_HIT_RADIUS, icon == null ? 0 : icon.getWidth() / 2f);
        float halfH = Math.max(MIN_HIT_RADIUS, icon == null ? 0 : icon.getHeight() / 2f);
        return Math.abs(x - s[0]) <= halfW && Math.abs(y - s[1]) <= halfH;
    }

    private double[] world(Point point) {
        double size = 256 * Math.pow(2, cameraPosition.getZoom());
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, point.getLatitude())));
        double x = (point.getLongitude() + 180) / 360 * size;
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size;
        return new double[] {x, y};
    }
}
