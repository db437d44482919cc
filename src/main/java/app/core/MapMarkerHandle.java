/*
 * Wraps a MarkerDelegate and turns each remote call's checked RemoteException into an unchecked
 * RemoteCallException, so callers need no try blocks. Position and title calls go straight to the
 * delegate. equals and hashCode are also answered remotely and compare the delegates, not the
 * wrappers' identity.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MapMarkerHandle
{
	public final MarkerDelegate delegate;

	public MapMarkerHandle(MarkerDelegate delegate)
	{
		// Rejected at construction so that later calls can use the delegate without a null check.
		if (delegate == null)
		{
			throw new NullPointerException("null reference");
		}
		else
		{
			this.delegate = delegate;
		}
	}

	public final LatLng getPosition()
	{
		LatLng result;
		try
		{
			result = this.delegate.getPosition();
		}
		catch (RemoteException e)
		{
			throw new RemoteCallException(e);
		}
		return result;
	}

	public final void setPosition(LatLng position)
	{
		try
		{
			this.delegate.setPosition(position);
		}
		catch (RemoteException e)
		{
			throw new RemoteCallException(e);
		}
	}

	public final String getTitle()
	{
		String result;
		try
		{
			result = this.delegate.getTitle();
		}
		catch (RemoteException e)
		{
			throw new RemoteCallException(e);
		}
		return result;
	}

	public final boolean equals(Object other)
	{
		// instanceof is false for null, so a null argument returns false without any remote call.
		if (!(other instanceof MapMarkerHandle))
		{
			return false;
		}
		else
		{
			boolean result;
			try
			{
				result = this.delegate.equalsRemote(((MapMarkerHandle) other).delegate);
			}
			catch (RemoteException e)
			{
				throw new RemoteCallException(e);
			}

			return result;
		}
	}

	public final int hashCode()
	{
		int result;
		try
		{
			result = this.delegate.hashCodeRemote();
		}
		catch (RemoteException e)
		{
			throw new RemoteCallException(e);
		}
		return result;
	}
}
