/*
 * Wraps a Bundle so it can be passed as a safe parcelable, iterated by key and read through typed
 * getters. Writing emits a copy of the bundle as field 2 between a header start and finish. The
 * static CREATOR, a BundleCreator, is what the platform uses to build instances when reading from
 * a parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class SafeBundleParcelable extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<SafeBundleParcelable> CREATOR;
    public final Bundle bundle;

    @Override
    public final Iterator<String> iterator() {
        return new BundleKeyIterator(this);
    }

    public final Object getValue(String key) {
        return bundle.get(key);
    }

    public final Long getLongValue() {
        // Bundle.getLong gives 0 when the "value" key is absent or holds another type, and the
        // boxed result is never null; getDoubleValue behaves the same way with 0.0.
        return bundle.getLong("value");
    }

    public final Double getDoubleValue() {
        return bundle.getDouble("value");
    }

    public final String getStringValue(String key) {
        return bundle.getString(key);
    }

    @Override
    public final String toString() {
        return bundle.toString();
    }

    public final Bundle copyBundle() {
        return new Bundle(bundle);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 2, this.copyBundle(), false);
        ParcelWriter.finishHeader(dest, start);
    }

    static {
        CREATOR = new BundleCreator();
    }

    public SafeBundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }
}
