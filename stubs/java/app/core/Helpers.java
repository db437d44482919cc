// Stand-in for the ads SDK's internal helpers that UrlBuilder and LogFunction call: error logging, script argument checks.
package app.core;

import android.util.Log;

import java.util.List;

public class Helpers {
    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void checkMinArgs(String name, int min, List<?> arguments) {
        if (arguments.size() < min) {
            throw new IllegalArgumentException(name + " needs at least " + min + " arguments");
        }
    }

    public static int toInt(double value) {
        return (int) value;
    }
}
