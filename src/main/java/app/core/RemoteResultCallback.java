/*
 * Forwards each ErrorInfo result as a parcel to the remote callback's onFailure, and logs any
 * RemoteException with an empty message.
 */
package app.core;

import android.os.RemoteException;

public final class RemoteResultCallback implements ResultListener<ErrorInfo> {

  public final RemoteAdapterCallback remote;
  public final AdapterListener listener;

  public RemoteResultCallback(AdapterHost owner,
      RemoteAdapterCallback remote, AdapterListener listener) {
    this.remote = remote;
    this.listener = listener;
  }

  @Override
  public final void onResult(ErrorInfo result) {
    try {
      // A null result throws NullPointerException before the remote call, because only
      // RemoteException is caught.
      this.remote.onFailure(result.toParcel());
    } catch (RemoteException e) {
      CommonUtils.logException("", e);
    }
  }
}
