// Stand-in for the ads SDK's cache event passed to a cached ad.
package app.core;

public class CacheEventWrapper {
    public CacheEventWrapper(CacheEvent event) {
    }
}
