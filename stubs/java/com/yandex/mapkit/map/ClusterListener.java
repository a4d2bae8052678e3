// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// called for each cluster that clusterPlacemarks forms.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
