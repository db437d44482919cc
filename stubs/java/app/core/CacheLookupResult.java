// Stand-in for the ads SDK's cache lookup result.
package app.core;

public class CacheLookupResult<T> {
    public CacheLookupResult(CacheKey key, AdRequestInfo request, CachedAd ad) {
    }
}
