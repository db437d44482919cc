// Stand-in for the ads SDK's ad cache entry.
package app.core;

public class CacheEntry {
    public EntryStats stats;

    public CachedAd take() {
        return null;
    }
}
