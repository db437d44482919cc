/*
 * Rebuilds Item objects from a Parcel through Item's Parcel constructor, and allocates Item arrays
 * of a requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Item(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Item[size];
    }
}
