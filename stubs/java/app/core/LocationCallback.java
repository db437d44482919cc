// Stand-in for Play services' LocationCallback.
package app.core;

import com.google.android.gms.location.LocationResult;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
