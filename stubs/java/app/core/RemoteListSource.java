// Stand-in for the ads SDK's remote source of listener binders.
package app.core;

import android.os.RemoteException;
import java.util.List;

public interface RemoteListSource {
    void ensureLoaded() throws RemoteException;

    List<?> getBinders() throws RemoteException;
}
