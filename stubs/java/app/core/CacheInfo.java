// Stand-in for the ads SDK's cache info message.
package app.core;

public class CacheInfo {
    public static CacheInfoBuilder newBuilder() {
        return new CacheInfoBuilder();
    }
}
