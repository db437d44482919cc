// Stand-in for the Maps SDK's MapsInitializer: there is nothing to set up.
package app.core;

import android.content.Context;

public final class MapInitializer {
    public static void initialize(Context context) {
    }
}
