// Stand-in for the ads SDK's offline utils binder proxy.
package app.core;

import android.os.IBinder;

public class OfflineUtilsProxy extends BinderProxyBase implements OfflineUtils {
    public OfflineUtilsProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }
}
