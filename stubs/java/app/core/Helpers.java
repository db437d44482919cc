// Stand-in for the ads SDK's internal helpers that UrlBuilder calls: error logging.
package app.core;

import android.util.Log;

public class Helpers {
    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
