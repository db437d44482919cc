// Stand-in for the ads SDK's remote adapter callback.
package app.core;

import android.os.RemoteException;

public interface RemoteAdapterCallback {
    void onFailure(Object error) throws RemoteException;
}
