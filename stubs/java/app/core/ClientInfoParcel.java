// Stand-in for the ads SDK's client info parcel.
package app.core;

import android.os.Parcelable;

public abstract class ClientInfoParcel implements Parcelable {
    public static Parcelable.Creator<ClientInfoParcel> CREATOR;
}
