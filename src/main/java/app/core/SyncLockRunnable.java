package app.core;

public final class SyncLockRunnable implements Runnable {
    public final SyncLock lock;

    /**
     * Runs only for its memory effect. It waits until the lock is free, then returns.
     */
    @Override
    public final void run() {
        synchronized (lock) {
            // no work needed — just acquiring the lock synchronizes the calling thread
        }
        int value = RuntimeFlags.value;
    }

    public SyncLockRunnable(SharedState state, SyncLock lock) {
        this.lock = lock;
    }

}
