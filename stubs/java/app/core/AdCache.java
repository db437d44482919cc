// Stand-in for the ads SDK's in-memory ad cache.
package app.core;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    public final Map<CacheKey, CacheEntry> entries = new HashMap<>();
    public final Counters counters = new Counters();

    public void cleanUp() {
    }

    public static class Counters {
        public int expiredHits;
        public int misses;
    }
}
