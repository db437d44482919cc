// Stand-in for the ads SDK's cache event message.
package app.core;

public class CacheEvent {
    public static CacheEventBuilder newBuilder() {
        return new CacheEventBuilder();
    }
}
