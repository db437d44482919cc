// Stand-in for the Maps SDK's map-ready callback binder interface.
package app.core;

import android.os.IInterface;

public interface MapReadyCallback extends IInterface {
}
