/*
 * Slot index with creation, last-use and last-write times, all set to the same moment at
 * construction.
 */
package app.core;

public final class CacheSlot {
    public final int index;
    public final long createdAt;
    public volatile long lastUsedAt;
    public volatile long lastWrittenAt;

    public CacheSlot(int index, long now) {
        this.index = index;
        this.createdAt = now;
        this.lastUsedAt = now;
        this.lastWrittenAt = now;
    }
}
