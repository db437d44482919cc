/*
 * First-in, first-out queue of pending items that drops entries once they reach a maximum age, and
 * counts polls, serves and evictions in a QueueStats. Both poll and size call evictExpired first,
 * so even reading the size can change the queue and its counters.
 */
package app.core;

import java.util.LinkedList;

public final class RequestQueue {
    public final int maxSize;
    public final int maxAgeMillis;
    public final LinkedList<QueuedItem<?>> pending = new LinkedList<QueuedItem<?>>();
    public final QueueStats stats;

    public final QueuedItem<?> poll() {
        stats.lastPollAt = AppRuntime.globals.clock.now();
        stats.pollCount++;
        evictExpired();
        if (pending.isEmpty()) {
            return null;
        }
        QueuedItem<?> out = pending.remove();
        if (out != null) {
            stats.servedCount++;
            stats.detail.served = true;
        }
        return out;
    }

    public final int size() {
        evictExpired();
        return pending.size();
    }

    public final void evictExpired() {
        while (!pending.isEmpty()) {
            QueuedItem<?> peek = pending.getFirst();
            // Only the head is checked. With maxAgeMillis 5000, an item queued at 1000 is dropped
            // once now reaches 6000, since 5000 is not below 5000.
            if (AppRuntime.globals.clock.now() - peek.enqueuedAt < maxAgeMillis) break;
            stats.evictedCount++;
            stats.detail.expired++;
            pending.remove();
        }
    }

    public RequestQueue(int maxSize, int maxAgeMillis) {
        this.maxSize = maxSize;
        this.maxAgeMillis = maxAgeMillis;
        stats = new QueueStats();
    }
}
