// Stand-in for the Yandex MapKit SDK, which no registry serves. Only the members that map/ calls;
// called when a cluster's icon is tapped; true consumes the tap.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
