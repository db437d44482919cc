package app.core;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.zenratia.city.distance.FindRouteActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Makes a location fix the route's start: its point, and its address (when the geocoder finds one)
 * as the start text, remembered in currentLocationText. One fix is enough, so the updates stop here;
 * markst asks for another.
 */
public class LocationFetchRunnable implements Runnable {
    public final FindRouteActivity activity;
    public final double latitude;
    public final double longitude;

    public LocationFetchRunnable(FindRouteActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        if (activity.fusedLocationClient != null) {
            activity.fusedLocationClient.removeLocationUpdates(activity.locationCallback);
        }
        FindRouteActivity.savedStartLatLng = activity.startLatLng = new LatLng(latitude, longitude);
        try {
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                FindRouteActivity.startText.setText(addresses.get(0).getAddressLine(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FindRouteActivity.currentLocationText = FindRouteActivity.startText.getText().toString();
    }
}
