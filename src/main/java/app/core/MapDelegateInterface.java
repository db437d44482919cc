/*
 * Binder interface to a remote map object, covering listener registration, UI settings, adding
 * markers and overlays, and a traffic toggle. Every call declares RemoteException for remote
 * failures.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapDelegateInterface extends IInterface
{
	void clearMapListener(BinderConverter listener) throws RemoteException;

	UiSettingsDelegate getUiSettings() throws RemoteException;

	MapObjectDelegate addMarker(MapObjectOptions options) throws RemoteException;

	MarkerDelegate addOverlay(MarkerConfig config) throws RemoteException;

	void setTrafficEnabled(boolean enabled) throws RemoteException;

	void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException;

	void setMapListener(BinderConverter listener) throws RemoteException;
}
