// Stand-in for the ads SDK's update-urls callback binder interface.
package app.core;

import android.os.IInterface;

public interface UpdateUrlsCallback extends IInterface {
}
