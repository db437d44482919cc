// Stand-in for the ads SDK's offline utils binder interface.
package app.core;

import android.os.IInterface;

public interface OfflineUtils extends IInterface {
}
