// Stand-in for the Maps SDK's RuntimeRemoteException: a RemoteException rethrown unchecked.
package app.core;

import android.os.RemoteException;

public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
