// Stand-in for the ads SDK's logger.
package app.core;

import android.util.Log;

public class AdLog {
    public static void log(String message) {
        Log.i("Ads", message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
