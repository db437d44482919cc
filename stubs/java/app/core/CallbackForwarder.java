// Stand-in for the ads SDK's callback forwarder.
package app.core;

import android.os.RemoteException;

public class CallbackForwarder {
    public Listener listener;

    public interface Listener {
        void onAdFailedToLoad(Object error) throws RemoteException;
    }
}
