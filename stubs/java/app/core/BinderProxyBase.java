// Stand-in for Play services' binder proxy base (obtainParcel/createRequest, sendRequest, sendRequestForReply are its other names).
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that already carries the interface token. */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply, which the caller recycles; the request is recycled here. */
    public Parcel transactAndReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }

    public void sendTransaction(int code, Parcel data) {
        transactAndReply(code, data).recycle();
    }

    public Parcel obtainParcel() {
        return obtainData();
    }

    public Parcel createRequest() {
        return obtainData();
    }

    public void sendRequest(int code, Parcel data) {
        sendTransaction(code, data);
    }

    public Parcel sendRequestForReply(int code, Parcel data) {
        return transactAndReply(code, data);
    }
}
