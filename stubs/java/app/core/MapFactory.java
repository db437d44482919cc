// Stand-in for the Maps SDK's CameraUpdateFactory and BitmapDescriptorFactory.
package app.core;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class MapFactory {
    public static CameraAction newLatLng(LatLng latLng) {
        return new CameraAction(latLng, Float.NaN);
    }

    public static CameraAction newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraAction(latLng, zoom);
    }

    public static CameraAction zoomTo(float zoom) {
        return new CameraAction(null, zoom);
    }

    public static CameraAction newCameraPosition(CameraPosition position) {
        // Keeps only target and zoom, while the Maps SDK's update also applies tilt and bearing.
        return new CameraAction(position.target, position.zoom);
    }

    public static IconDescriptor defaultMarker(float hue) {
        return new IconDescriptor(new ObjectWrapper<>(hue));
    }

    public static IconDescriptor fromResource(int resourceId) {
        return new IconDescriptor(new ObjectWrapper<>(resourceId));
    }

    public static IconDescriptor fromBitmap(Bitmap bitmap) {
        return new IconDescriptor(new ObjectWrapper<>(bitmap));
    }
}
