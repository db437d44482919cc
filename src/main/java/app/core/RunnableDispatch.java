/*
 * Runnable that delivers a stored AdEvent to onAdMetadata of the relay in the owning AdSession's
 * state; the relay is looked up when run, not when the runnable is built.
 */
package app.core;

public final class RunnableDispatch implements Runnable {
    public final AdSession owner;
    public final AdEvent event;

    @Override
    public final void run() {
        this.owner.state.relay.onAdMetadata(this.event);
    }

    public RunnableDispatch(AdSession owner, AdEvent event) {
        this.owner = owner;
        this.event = event;
    }
}
