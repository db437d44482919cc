// Stand-in for the ads SDK's parcelable item.
package app.core;

import android.os.Parcel;

public class Item {
    public Item(Parcel parcel) {
    }
}
