// Stand-in for the ads SDK's cache coordinator.
package app.core;

import java.util.concurrent.Executor;

public class CacheCoordinator {
    public Object cache;
    public Object callback;
    public Executor executor;
}
