// Stand-in for the ads SDK's polling service.
package app.core;

public class PollingService {
    public final Object lock = new Object();
    public boolean running;
    public ErrorLogger errorLogger;

    public static void poll(PollingService service) {
    }

    public interface ErrorLogger {
        void logError(int code, long value, Throwable error);
    }
}
