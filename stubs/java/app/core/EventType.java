// Stand-in for the ads SDK's tracked event types.
package app.core;

public enum EventType {
    NOTIFY_CACHE_HIT
}
