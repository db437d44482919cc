// Stand-in for the ads SDK's ad pool removal task.
package app.core;

public class PoolRemovalTask {
    public PoolRemovalTask(PoolManager manager) {
    }
}
