/*
 * Decides once whether the ad-shield logger is on. The first run reads a config flag and, if it is
 * set, builds a logger from the owner's context, then stores the outcome in the holder's enabled
 * field before calling initLock.open(). The null check before and inside the lock lets later runs
 * return at once and stops two concurrent runs from both initialising.
 */
package app.core;

public final class AdShieldInitTask implements Runnable {
    public final AdShieldHolder holder;

    public AdShieldInitTask(AdShieldHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.holder.enabled == null) {
            synchronized (AdShieldHolder.initLock) {
                if (this.holder.enabled == null) {
                    boolean flagEnabled;
                    boolean enabled = false;
                    try {
                        // A flag that cannot be read yet and throws IllegalStateException counts
                        // as off.
                        flagEnabled = AdFlags.adShieldEnabled.get().booleanValue();
                    } catch (IllegalStateException e) {
                        flagEnabled = false;
                    }
                    if (flagEnabled) {
                        try {
                            AdShieldHolder.logger = new AdShieldLogger(this.holder.owner.context, "ADSHIELD", null);
                            enabled = flagEnabled;
                        } catch (Throwable e) {
                            // Stays disabled when the logger cannot be created.
                        }
                    }
                    this.holder.enabled = Boolean.valueOf(enabled);
                    AdShieldHolder.initLock.open();
                }
            }
        }
    }
}
