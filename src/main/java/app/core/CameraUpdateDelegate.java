/*
 * Binder interface whose calls each build a map camera update, from a zoom, a CameraPosition, a
 * LatLng, or a LatLng with zoom, and return it wrapped in a BinderConverter; each call may throw
 * RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public interface CameraUpdateDelegate extends IInterface {
    BinderConverter zoomTo(float zoom) throws RemoteException;

    BinderConverter newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    BinderConverter newLatLng(LatLng latLng) throws RemoteException;

    BinderConverter newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
