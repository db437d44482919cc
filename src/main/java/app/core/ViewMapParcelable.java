/*
 * Parcelable that carries a View and a map of named weak View references across a binder by
 * wrapping each in an ObjectWrapper. The constructor unwraps both from binders, writeToParcel
 * wraps them again, and the CREATOR is a BinderPairCreator.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ViewMapParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ViewMapParcelable> CREATOR = new BinderPairCreator();
    public final View view;
    public final Map<String, WeakReference<View>> viewMap;

    public ViewMapParcelable(IBinder viewBinder, IBinder viewMapBinder) {
        this.view = (View) ObjectWrapper.unwrap(BinderConverter.Stub.asInterface(viewBinder));
        // The cast checks only that the object is a Map; its key and value types are not checked
        // here.
        this.viewMap = (Map) ObjectWrapper.unwrap(BinderConverter.Stub.asInterface(viewMapBinder));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // The view goes into field 1 and the map into field 2, both inside the header block opened
        // just before.
        ParcelWriter.writeIBinder(parcel, 1, new ObjectWrapper(this.view), false);
        ParcelWriter.writeIBinder(parcel, 2, new ObjectWrapper(this.viewMap), false);
        ParcelWriter.finishHeader(parcel, header);
    }
}
