/*
 * Forwards video size changes to the handler's thread by posting a ViewSizeUpdater that carries
 * this dispatcher and the new values.
 */
package app.core;

import android.os.Handler;

import java.util.Objects;

public final class EventDispatcher
{
	public final Handler handler;
	public final VideoEventListener listener;

	public EventDispatcher(Handler handler, VideoEventListener listener)
	{
		// requireNonNull makes a null handler fail at construction. A null listener is accepted.
		this.handler = Objects.requireNonNull(handler);
		this.listener = listener;
	}

	public final void videoSizeChanged(final int w, final int h, final int unappliedRotationDegrees, final float pixelWidthHeightRatio)
	{
		if (this.handler != null)
		{
			this.handler.post(new ViewSizeUpdater(this, w, h, unappliedRotationDegrees, pixelWidthHeightRatio));
		}

	}
}
