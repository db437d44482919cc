/*
 * Reports status 22 to the hub handler's status listener for every event, ignoring source and
 * data.
 */
package app.core;

public final class ErrorForwarder implements EventCallback {
	public final EventHub owner;

	public ErrorForwarder(EventHub owner) {
		this.owner = owner;
	}

	public final void onEvent(EventSource source, EventData data) {
		((StatusListener) ((EventHandler) owner.handler).statusListener).onStatus(22);
	}
}
