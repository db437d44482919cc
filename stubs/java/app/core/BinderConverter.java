// Stand-in for Play services' IObjectWrapper: an object that can cross a binder.
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BinderConverter extends IInterface {
    abstract class Stub extends Binder implements BinderConverter {
        public static BinderConverter asInterface(IBinder binder) {
            return binder instanceof BinderConverter ? (BinderConverter) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
