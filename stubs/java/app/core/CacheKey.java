// Stand-in for the ads SDK's ad cache key.
package app.core;

public class CacheKey {
}
