// Stand-in for the ads SDK's serial item queue.
package app.core;

import java.util.ArrayDeque;

public class ItemQueue {
    public Object pendingTask;
    public final ArrayDeque<QueueItem> items = new ArrayDeque<>();
    public int state;

    public void drain() {
    }
}
