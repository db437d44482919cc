// Stand-in for the ads SDK's event tracker.
package app.core;

public class EventTracker {
    public Tracked trackEvent(EventType type, FutureResult<?> future) {
        return null;
    }

    public interface Tracked {
        FutureResult<?> start();
    }
}
