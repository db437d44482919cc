// Stand-in for the ads SDK's value writer.
package app.core;

import android.os.Bundle;

public interface Writer {
    void writeBundle(Bundle bundle);

    void writeString(String value);
}
