/*
 * Rebuilds a PackageRequestParcel from a parcel written as a run of tagged fields.
 * validateObjectHeader returns the object's end position. The loop then reads each field header,
 * picks the field by its id and reads the value with the matching helper, so fields may come in
 * any order and absent ones stay null. ensureAtEnd is called with that end position once the loop
 * stops.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PackageRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelWriter.validateObjectHeader(parcel);
        Bundle bundle = null;
        ClientInfoParcel clientInfo = null;
        ApplicationInfo applicationInfo = null;
        String stringField4 = null;
        ArrayList<String> arrayList = null;
        PackageInfo packageInfo = null;
        String stringField7 = null;
        String stringField9 = null;
        ExtraInfoParcel extraInfo = null;
        String stringField11 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits as the field id; e.g. a header of
            // 0x00100004 selects case 4. The full header still goes to each reader.
            switch ((char) header) {
                case 1:
                    bundle = ParcelWriter.readBundle(parcel, header);
                    break;
                case 2:
                    clientInfo = (ClientInfoParcel) ParcelWriter.readParcelable(parcel, header, ClientInfoParcel.CREATOR);
                    break;
                case 3:
                    applicationInfo = (ApplicationInfo) ParcelWriter.readParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                case 4:
                    stringField4 = ParcelWriter.createString(parcel, header);
                    break;
                case 5:
                    arrayList = ParcelWriter.readStringList(parcel, header);
                    break;
                case 6:
                    packageInfo = (PackageInfo) ParcelWriter.readParcelable(parcel, header, PackageInfo.CREATOR);
                    break;
                case 7:
                    stringField7 = ParcelWriter.createString(parcel, header);
                    break;
                // Id 8 has no case and is skipped like any unknown field.
                case 9:
                    stringField9 = ParcelWriter.createString(parcel, header);
                    break;
                case 10:
                    extraInfo = (ExtraInfoParcel) ParcelWriter.readParcelable(parcel, header, ExtraInfoParcel.CREATOR);
                    break;
                case 11:
                    stringField11 = ParcelWriter.createString(parcel, header);
                    break;
                default:
                    // skipUnknownField gets the full header so the position moves past the unknown
                    // field and later fields still decode.
                    ParcelWriter.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelWriter.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 11 without 8. Because several are Strings, swapping two
        // of them would still compile but would mix up the fields.
        return new PackageRequestParcel(bundle, clientInfo, applicationInfo, stringField4, arrayList, packageInfo, stringField7, stringField9, extraInfo, stringField11);
    }

    @Override
    public final Object[] newArray(int size) {
        // The typed array lets callers get PackageRequestParcel[] rather than Object[].
        return new PackageRequestParcel[size];
    }
}
