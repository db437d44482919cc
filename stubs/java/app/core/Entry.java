// Stand-in for the ads SDK's parcelable entry.
package app.core;

import android.os.Parcel;

public class Entry {
    public Entry(Parcel parcel) {
    }
}
