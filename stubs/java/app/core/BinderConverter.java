// Stand-in for Play services' IObjectWrapper binder interface, as read back from a Parcel by UrlBuilder.
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BinderConverter extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements BinderConverter {
        public static BinderConverter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BinderConverter ? (BinderConverter) local : null;
        }
    }
}
