/*
 * Reports a load failure. It converts the stored error to a parcel and passes it to the holder's
 * listener, and logs instead of throwing if the remote call fails with RemoteException.
 */
package app.core;

import android.os.RemoteException;

public final class RemoteCallRunnable implements Runnable {
  public final CallbackForwarder holder;
  public final AdRequestError error;

  public RemoteCallRunnable(CallbackForwarder holder, AdRequestError error) {
    this.holder = holder;
    this.error = error;
  }

  @Override
  public final void run() {
    try {
      holder.listener.onAdFailedToLoad(CommonUtils.toErrorParcel(error));
    } catch (RemoteException e) {
      CommonUtils.logRemoteError("#007 Could not call remote method.", e);
    }
  }
}
