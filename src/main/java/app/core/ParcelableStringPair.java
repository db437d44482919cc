/*
 * Carries two strings through a Parcel, writing them as fields 1 and 2 between beginHeader and
 * finishHeader, while StringPairCreator supplies CREATOR to rebuild instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new StringPairCreator();
    public final String first;
    public final String second;

    public ParcelableStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must reach finishHeader after the last field, so every field
        // write belongs between these two calls.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first, false);
        ParcelWriter.writeString(parcel, 2, this.second, false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
