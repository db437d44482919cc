/*
 * Adapts a Bundle to Writable, so writeTo passes the held bundle to writer.writeBundle.
 */
package app.core;

import android.os.Bundle;

public final class BundleWriter implements Writable {

    public final Bundle bundle;

    @Override
    public void writeTo(final Writer writer) {
        writer.writeBundle(bundle);
    }

    public BundleWriter(final Bundle bundle)
    {
        this.bundle = bundle;
    }
}
