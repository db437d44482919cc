// Stand-in for the ads SDK's extra info parcel.
package app.core;

import android.os.Parcelable;

public abstract class ExtraInfoParcel implements Parcelable {
    public static Parcelable.Creator<ExtraInfoParcel> CREATOR;
}
