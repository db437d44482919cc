// Stand-in for the ads SDK's ad pool manager.
package app.core;

public class PoolManager {
    public FutureResult<?> remove(AdRequestInfo request, PoolKeyResolver resolver, PoolRemovalTask task, AsyncTransform transform) {
        return null;
    }
}
