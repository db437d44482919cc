// Stand-in for the Maps SDK's PolylineOptions.
package app.core;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class RouteLineOptions {
    public final ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Defaults to 0, which is transparent, while PolylineOptions defaults to opaque black.
     */
    public int color;
    public float width = 10;

    public RouteLineOptions addPoints(List<LatLng> newPoints) {
        points.addAll(newPoints);
        return this;
    }
}
