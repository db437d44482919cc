// Stand-in for the Maps SDK's map fragment delegate interface.
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Declares fragment lifecycle and map-request calls, each able to throw RemoteException; nothing
 * here implements them.
 */
public interface MapFragmentDelegate extends IInterface {
    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    BinderConverter onCreateView(BinderConverter inflater, BinderConverter container, Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onEnterAmbient() throws RemoteException;

    void onInflate(BinderConverter activity, GoogleMapOptions options, Bundle bundle) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
