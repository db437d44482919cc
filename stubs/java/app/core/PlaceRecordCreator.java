// Stand-in for the creator of Play services' analytics record parcel.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceRecordCreator implements Parcelable.Creator<PlaceRecord> {
    @Override
    public PlaceRecord createFromParcel(Parcel in) {
        return null;
    }

    @Override
    public PlaceRecord[] newArray(int size) {
        return new PlaceRecord[size];
    }
}
