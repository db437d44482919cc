package app.core;

import android.os.Handler;

import java.util.Objects;

public final class EventDispatcher
{
	public final Handler a;
	public final VideoEventListener b;

	/**
	 * A null handler throws at once. The listener may be null.
	 */
	public EventDispatcher(Handler handler, VideoEventListener listener)
	{
		this.a = Objects.requireNonNull(handler);
		this.b = listener;
	}

	/**
	 * Posts the size change to the handler's thread instead of running it on the caller's.
	 */
	public final void a(final int w, final int h, final int unappliedRotationDegrees, final float pixelWidthHeightRatio)
	{
		if (this.a != null)
		{
			this.a.post(new ViewSizeUpdater(this, w, h, unappliedRotationDegrees, pixelWidthHeightRatio));
		}

	}
}
