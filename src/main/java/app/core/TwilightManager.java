/*
 * Holds a context, a LocationManager and a mutable state for night and the next update time, and
 * offers a guarded lookup of a provider's last known location.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class TwilightManager {

    public final LocationManager locationManager;
    public final Context mContext;
    public final TwilightState state = new TwilightState();
    public static TwilightManager instance;

    public TwilightManager(Context context, LocationManager locationManager){
        this.mContext = context;
        this.locationManager = locationManager;
    }

    /**
     * Returns null when the provider is disabled, has no cached fix, or any call throws (such as a
     * SecurityException without location permission); the failure is only logged at debug level.
     */
    public final Location getLastKnownLocation(String provider) {
        Location location = null;
        try {
            if (locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }
        return location;
    }

    public static class TwilightState {
        public boolean night;
        public long nextUpdate;
    }

}
