/*
 * Collects listener wrappers from a remote source during construction: it asks the source to load,
 * then turns each returned binder into a listener and wraps it. A RemoteException from either step
 * is logged, not thrown, so the list may end up partial or empty.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BinderListenerList extends BinderStub {
    public final List<ListenerWrapper> listeners = new ArrayList<>();

    public BinderListenerList(RemoteListSource source) {
        try {
            source.ensureLoaded();
        } catch (RemoteException e) {
            Logger.logError("", e);
        }

        try {
            Iterator iterator = source.getBinders().iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    return;
                }

                Object element = iterator.next();
                ListenerInterface listener;
                // Elements that are not IBinder, and binders that convert to null, are skipped
                // silently.
                if (element instanceof IBinder) {
                    listener = ListenerInterfaceStub.asInterface((IBinder)element);
                } else {
                    listener = null;
                }

                if (listener != null) {
                    this.listeners.add(new ListenerWrapper(listener));
                }
            }
        } catch (RemoteException e) {
            Logger.logError("", e);
        }
    }
}
