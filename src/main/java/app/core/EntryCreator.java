/*
 * Rebuilds Entry objects from a Parcel through Entry's Parcel constructor, and allocates Entry
 * arrays of a requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Entry(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Entry[size];
    }
}
