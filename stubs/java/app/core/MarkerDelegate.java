// Stand-in for the Maps SDK's marker delegate interface behind a Marker.
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {
    LatLng getPosition() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    String getTitle() throws RemoteException;

    boolean equalsRemote(MarkerDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;
}
