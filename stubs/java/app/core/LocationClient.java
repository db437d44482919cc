// Stand-in for Play services' FusedLocationProviderClient: hands on the fixes of Android's LocationManager.
package app.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;

public class LocationClient {
    private final LocationManager locationManager;
    private final HashMap<LocationCallback, LocationListener> listeners = new HashMap<>();

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Listens on every enabled provider and first hands over the newest fix they already have.
     * Without location permission nothing is delivered.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        final Looper deliveryLooper = looper != null ? looper : Looper.getMainLooper();
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                // Uses only the request's interval with no minimum distance, while the fused
                // client also honours priority, fastest interval and smallest displacement.
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener, deliveryLooper);
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        } catch (SecurityException e) {
            removeLocationUpdates(callback);
            return;
        }
        if (newest != null) {
            final Location first = newest;
            new Handler(deliveryLooper).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.get(callback) == listener) {
                        listener.onLocationChanged(first);
                    }
                }
            });
        }
    }

    /**
     * Returns nothing, where Play services' client returns a Task from this and from
     * requestLocationUpdates.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
