// Stand-in for the ads SDK's adapter factory binder interface.
package app.core;

import android.os.IInterface;

public interface AdapterFactory extends IInterface {
}
