// Stand-in for the ads SDK's listener binder stub.
package app.core;

import android.os.IBinder;

public class ListenerInterfaceStub {
    public static ListenerInterface asInterface(IBinder binder) {
        return binder instanceof ListenerInterface ? (ListenerInterface) binder : null;
    }
}
