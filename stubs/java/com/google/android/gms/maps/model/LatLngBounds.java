// Stand-in for the Maps SDK's LatLngBounds: the box between two corners.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
