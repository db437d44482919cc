// Stand-in for the Maps SDK's CameraUpdate: where a camera move goes.
package app.core;

import com.google.android.gms.maps.model.LatLng;

public final class CameraAction {
    /** null keeps the camera's target. */
    public final LatLng target;

    public CameraAction(LatLng target, float zoom) {
        this.target = target;
    }
}
