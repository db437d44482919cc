// Stand-in for Play services' analytics coordinates parcel.
package app.core;

import android.os.Parcelable;

public abstract class CoordinatesParcel implements Parcelable {
}
