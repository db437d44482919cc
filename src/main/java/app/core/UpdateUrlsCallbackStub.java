package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends BinderStub implements UpdateUrlsCallback {
    /**
     * Returns null for a null binder, the local object when in the same process, and otherwise a
     * proxy.
     */
    public static UpdateUrlsCallback asInterface(IBinder iBinder) {
        // Check if the binder is null or not
        if (iBinder == null) {
            return null;
        }

        // Look up a local implementation of the interface
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");

        // Use the local implementation if there is one, otherwise wrap the binder in a proxy
        return localInterface instanceof UpdateUrlsCallback ? (UpdateUrlsCallback) localInterface : new UpdateUrlsCallbackProxy(iBinder);
    }

    protected UpdateUrlsCallbackStub() {
        // Call the constructor of the parent class
        super(null);
    }
}
