/*
 * Runnable that stores none of its constructor arguments and whose run only reads one static value
 * into a local.
 */
package app.core;

public final class NoOpRunnable implements Runnable {

    public NoOpRunnable(RunnableOwner owner, String name) {}

    @Override
    public final void run() {
        int value = Defaults.delayedPressEvent;
    }
}
