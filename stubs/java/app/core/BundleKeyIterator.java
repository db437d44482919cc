// Stand-in for the ads SDK's iterator over the keys of a bundle parcel.
package app.core;

import java.util.Iterator;

public class BundleKeyIterator implements Iterator<String> {
    public final Iterator<String> keys;

    public BundleKeyIterator(SafeBundleParcelable parcelable) {
        keys = parcelable.bundle.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public String next() {
        return keys.next();
    }
}
