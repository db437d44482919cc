// Stand-in for Play services' analytics link parcel.
package app.core;

import android.os.Parcelable;

public abstract class LinkParcel implements Parcelable {
}
