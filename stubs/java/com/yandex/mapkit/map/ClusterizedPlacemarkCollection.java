// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// below minZoom, placemarks closer than the cluster radius (screen pixels) to a group's first
// placemark are shown as one cluster; the grouping is redone when the camera moves.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObjectCollection {
    private final ClusterListener clusterListener;
    private final List<Cluster> clusters = new ArrayList<>();
    private double clusterRadius = -1;
    private int minZoom;

    ClusterizedPlacemarkCollection(Map map, MapObjectCollection parent, ClusterListener clusterListener) {
        super(map, parent);
        this.clusterListener = clusterListener;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        recluster();
    }

    public List<Cluster> getClusters() {
        return new ArrayList<>(clusters);
    }

    @Override
    public void clear() {
        dropClusters();
        super.clear();
    }

    @Override
    void onCameraMoved() {
        super.onCameraMoved();
        if (clusterRadius >= 0) recluster();
    }

    private void dropClusters() {
        for (Cluster cluster : clusters) cluster.getAppearance().invalidate();
        clusters.clear();
    }

    private void recluster() {
        dropClusters();
        if (map.getCameraPosition().getZoom() >= minZoom) return;
        List<PlacemarkMapObject> free = new ArrayList<>();
        for (MapObject child : children) if (child instanceof PlacemarkMapObject) free.add((PlacemarkMapObject) child);
        while (!free.isEmpty()) {
            PlacemarkMapObject first = free.remove(0);
            float[] a = map.toScreen(first.getGeometry());
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(first);
            for (PlacemarkMapObject other : new ArrayList<>(free)) {
                float[] b = map.toScreen(other.getGeometry());
                if (Math.hypot(a[0] - b[0], a[1] - b[1]) <= clusterRadius) {
                    group.add(other);
                    free.remove(other);
                }
            }
            if (group.size() < 2) continue;
            double lat = 0, lon = 0;
            for (PlacemarkMapObject p : group) {
                lat += p.getGeometry().getLatitude();
                lon += p.getGeometry().getLongitude();
            }
            Cluster cluster = new Cluster(group, new PlacemarkMapObject(this, new Point(lat / group.size(), lon / group.size()), null));
            clusters.add(cluster);
            clusterListener.onClusterAdded(cluster);
        }
    }

    @Override
    MapObject hitTest(float x, float y) {
        for (int i = clusters.size() - 1; i >= 0; i--)
            if (map.hits(clusters.get(i).getAppearance(), x, y)) return clusters.get(i).getAppearance();
        MapObject hit = super.hitTest(x, y);
        return hit == null || clusterOf(hit) != null ? null : hit;
    }

    /** The cluster whose appearance, or one of whose placemarks, is the object; or null. */
    Cluster clusterOf(MapObject object) {
        for (Cluster cluster : clusters)
            if (cluster.getAppearance() == object || cluster.getPlacemarks().contains(object)) return cluster;
        return null;
    }
}
