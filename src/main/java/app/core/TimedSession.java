/*
 * Pairs an ad session with the SDK clock's milliseconds, read at construction.
 */
package app.core;

public final class TimedSession
{
	public final AdSession session;
	public final long creationTime;

	public TimedSession(AdSession session)
	{
		this.session = session;
		this.creationTime = SdkServices.instance.clock.currentTimeMillis();
	}
}
