// Stand-in for the ads SDK's cache lookup request.
package app.core;

public class CacheLookupRequest {
    public CacheKey cacheKey;
    public AdRequestInfo request;
}
