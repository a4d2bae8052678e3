// Stand-in for the old Android Support Library (support-v4 26), which no registry here serves. The sliding
// panel library (com.sothree.slidinguppanel 3.4.0) calls these members; each hands on to the platform API.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
