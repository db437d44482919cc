/*
 * Parcelable creator that rebuilds ColorInfo objects through ColorInfo's Parcel constructor and
 * allocates ColorInfo arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ColorInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ColorInfo[size];
    }
}
