// Stand-in for the ads SDK's creator of a bundle parcel.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class BundleCreator implements Parcelable.Creator<SafeBundleParcelable> {
    @Override
    public SafeBundleParcelable createFromParcel(Parcel in) {
        return null;
    }

    @Override
    public SafeBundleParcelable[] newArray(int size) {
        return new SafeBundleParcelable[size];
    }
}
