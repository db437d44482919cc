// Stand-in for the ads SDK's logger under its other name (same as AdLog).
package app.core;

public class Logger extends AdLog {
    public static void info(String message) {
        log(message);
    }

    public static void warn(String message) {
        logWarning(message);
    }
}
