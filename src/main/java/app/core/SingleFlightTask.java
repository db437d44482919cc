/*
 * Runs PollingService.poll no more than once at a time per owner; an overlapping run returns at
 * once, and failures are logged as 2023.
 */
package app.core;

public final class SingleFlightTask implements Runnable {
	public final PollingService owner;

	public SingleFlightTask(PollingService owner) {
		this.owner = owner;
	}

	public final void run() {
		synchronized (owner.lock) {
			if (owner.running) {
				return;
			}

			owner.running = true;
		}

		try {
			PollingService.poll(owner);
		} catch (Exception e) {
			owner.errorLogger.logError(2023, -1L, e);
		}

		synchronized (owner.lock) {
			owner.running = false;
		}
	}
}
