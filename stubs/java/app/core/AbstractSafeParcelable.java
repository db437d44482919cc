// Stand-in for Play services' AbstractSafeParcelable: the base of the SafeParcel types.
package app.core;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
