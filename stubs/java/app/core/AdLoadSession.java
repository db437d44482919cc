// Stand-in for the ads SDK's ad load session.
package app.core;

import java.util.concurrent.Executor;

public class AdLoadSession {
    public EventTracker eventTracker;
    public PoolManager poolManager;
    public Executor executor;
}
