// Stand-in for the ads SDK's shared services (the clock).
package app.core;

public class SdkServices {
    public static SdkServices instance = new SdkServices();
    public final Clock clock = new Clock();

    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long now() {
            return currentTimeMillis();
        }
    }
}
