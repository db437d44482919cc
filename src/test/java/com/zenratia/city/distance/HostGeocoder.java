package com.zenratia.city.distance;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder on the host: it knows the addresses a test adds. Robolectric's own
 * ShadowGeocoder keeps its answers per instance and leaves the blocking name lookup unanswered,
 * and the app makes a new Geocoder for every lookup.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    public static final List<Address> addresses = new ArrayList<>();

    public static void add(String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        addresses.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (Math.abs(address.getLatitude() - latitude) < 1e-4 && Math.abs(address.getLongitude() - longitude) < 1e-4) {
                found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : addresses) {
            if (address.getAddressLine(0).toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) {
                found.add(address);
            }
        }
        return found;
    }
}
