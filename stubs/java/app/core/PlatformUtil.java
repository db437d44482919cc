// Stand-in for the media player's platform info (sdkLevel is its other name for SDK_INT).
package app.core;

import android.os.Build;

public class PlatformUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkLevel = SDK_INT;
}
