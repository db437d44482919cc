/*
 * Client-side binder proxy that asks a remote creator for an offline utilities object. It writes
 * two interface arguments and a fixed int into a parcel, runs transaction 1, and turns the
 * returned binder into an OfflineUtils.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OfflineUtilsCreatorProxy extends BinderProxyBase implements OfflineUtilsCreator {
    public OfflineUtilsCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    }

    @Override
    public final OfflineUtils createOfflineUtils(BinderConverter wrapper, AdapterFactory adapterFactory, int version) {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, wrapper);
        ParcelWriter.writeInterface(data, adapterFactory);
        data.writeInt(211512000);
        Parcel reply = transactAndReply(1, data);
        IBinder binder = reply.readStrongBinder();
        OfflineUtils utils;
        // A null binder yields null. A binder whose queryLocalInterface returns an OfflineUtils is
        // used directly, and any other binder is wrapped in an OfflineUtilsProxy.
        if (binder == null) {
            utils = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            if (localInterface instanceof OfflineUtils) {
                utils = (OfflineUtils) localInterface;
            } else {
                utils = new OfflineUtilsProxy(binder);
            }
        }
        reply.recycle();
        return utils;
    }
}
