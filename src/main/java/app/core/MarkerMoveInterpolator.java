package app.core;

import com.google.android.gms.maps.model.LatLng;

/**
 * Gives the point a moving marker has reached at a fraction (0 to 1) of its way from one point
 * to another.
 */
public interface MarkerMoveInterpolator {

    LatLng interpolate(float fraction, LatLng from, LatLng to);

    /**
     * Moves in a straight line in degrees.
     */
    class Default implements MarkerMoveInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double latitude = from.latitude + (to.latitude - from.latitude) * fraction;
            double longitude = from.longitude + (to.longitude - from.longitude) * fraction;
            return new LatLng(latitude, longitude);
        }
    }
}
