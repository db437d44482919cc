/*
 * Turns a free-text place name into map coordinates with the platform Geocoder. It asks for up to
 * five matches and returns the first one that has both a latitude and a longitude. It returns null
 * when no geocoder is present, when nothing usable is found, or when the lookup throws an
 * IOException.
 */
package com.zenratia.city.distance.NearBy;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class AppHelper extends Application {

    public static final int ZERO = Context.MODE_PRIVATE;

    public static LatLng getLatLngFromAddress(Context context, String address) {

        Geocoder geocoder = new Geocoder(context);
        List<Address> addressList;
        LatLng latLng = null;

        try {

            // If no geocoding service exists, nothing is queried and latLng stays null.
            if (!Geocoder.isPresent()) {

            } else {

                // The list may hold fewer than five results, or none; an empty list falls through
                // the loop and gives null.
                addressList = geocoder.getFromLocationName(address, 5);
                if (addressList == null) {
                    return null;
                }

                for (Address result : addressList) {

                    if (result.hasLatitude() && result.hasLongitude()) {

                        latLng = new LatLng(result.getLatitude(), result.getLongitude());
                        break;

                    }

                }

            }

        } catch (IOException e) {

            // The exception is thrown before latLng is assigned, so this path also returns null.
            e.printStackTrace();

            Log.e("Error", e.toString());

        }

        return latLng;
    }

}
