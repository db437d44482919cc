// Stand-in for the ads SDK's update-urls callback binder proxy.
package app.core;

import android.os.IBinder;

public class UpdateUrlsCallbackProxy extends BinderProxyBase implements UpdateUrlsCallback {
    public UpdateUrlsCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
    }
}
