// Stand-in for the ads SDK's cache event message builder.
package app.core;

public class CacheEventBuilder {
    public void setCacheInfo(CacheInfoBuilder cacheInfo) {
    }

    public CacheEvent build() {
        return new CacheEvent();
    }
}
