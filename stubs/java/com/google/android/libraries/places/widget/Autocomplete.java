// Stand-in for the Places SDK's Autocomplete: reads the result an autocomplete screen returned.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {
    private static final String EXTRA_PLACE_ID = "place_id";
    private static final String EXTRA_PLACE_NAME = "place_name";
    private static final String EXTRA_PLACE_LAT_LNG = "place_lat_lng";
    private static final String EXTRA_STATUS = "status";

    /**
     * Null intent gives null, missing extras a Place of nulls; the Places SDK throws instead.
     */
    public static Place getPlaceFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        LatLng latLng = intent.getParcelableExtra(EXTRA_PLACE_LAT_LNG);
        return new Place(intent.getStringExtra(EXTRA_PLACE_ID), intent.getStringExtra(EXTRA_PLACE_NAME), latLng);
    }

    public static Status getStatusFromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
        return new Status(message == null ? "" : message);
    }
}
