/*
 * Client-side proxy that forwards a map fragment's lifecycle calls over a Binder to the remote
 * IMapFragmentDelegate interface. Each method builds a parcel with createRequest, writes its
 * arguments in a fixed order and sends it under a numeric transaction code. Most methods use
 * sendRequest and expect nothing back, while onCreateView and onSaveInstanceState use
 * sendRequestForReply and read the reply. The codes and the argument order must match what the
 * remote side decodes, because Binder arguments are read back by position.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapFragmentDelegateProxy extends BinderProxyBase implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
        Parcel request = createRequest();
        ParcelWriter.writeInterface(request, callback);
        sendRequest(12, request);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel request = createRequest();
        ParcelWriter.writeParcelable(request, bundle);
        sendRequest(3, request);
    }

    @Override
    public final BinderConverter onCreateView(BinderConverter wrapper, BinderConverter otherWrapper, Bundle bundle) throws RemoteException {
        Parcel request = createRequest();
        ParcelWriter.writeInterface(request, wrapper);
        ParcelWriter.writeInterface(request, otherWrapper);
        ParcelWriter.writeParcelable(request, bundle);
        // UrlBuilder.readWrapperFromParcel reads the returned view wrapper out of the reply
        // parcel.
        return UrlBuilder.readWrapperFromParcel(sendRequestForReply(4, request));
    }

    @Override
    public final void onDestroy() throws RemoteException {
        sendRequest(8, createRequest());
    }

    @Override
    public final void onEnterAmbient() throws RemoteException {
        sendRequest(16, createRequest());
    }

    @Override
    public final void onInflate(BinderConverter wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel request = createRequest();
        ParcelWriter.writeInterface(request, wrapper);
        ParcelWriter.writeParcelable(request, googleMapOptions);
        ParcelWriter.writeParcelable(request, bundle);
        sendRequest(2, request);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        sendRequest(9, createRequest());
    }

    @Override
    public final void onPause() throws RemoteException {
        sendRequest(6, createRequest());
    }

    @Override
    public final void onResume() throws RemoteException {
        sendRequest(5, createRequest());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel request = createRequest();
        ParcelWriter.writeParcelable(request, bundle);
        Parcel reply = sendRequestForReply(10, request);
        // The reply begins with an int flag, and a non-zero value means bundle data follows. That
        // data is read into the caller's own bundle, so the saved state comes back through the
        // argument rather than a return value. The reply is recycled once it has been read.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onStart() throws RemoteException {
        sendRequest(7, createRequest());
    }

    @Override
    public final void onStop() throws RemoteException {
        sendRequest(15, createRequest());
    }
}
