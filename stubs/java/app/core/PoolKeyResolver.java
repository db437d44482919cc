// Stand-in for the ads SDK's ad pool key resolver.
package app.core;

public class PoolKeyResolver {
    public PoolKeyResolver(PoolManager manager) {
    }
}
