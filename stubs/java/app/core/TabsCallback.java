// Stand-in for androidx.browser's custom tabs callback binder interface.
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public interface TabsCallback extends IInterface {
    class CallbackStub extends BinderStub implements TabsCallback {
        public static TabsCallback asInterface(IBinder binder) {
            return binder instanceof TabsCallback ? (TabsCallback) binder : null;
        }
    }
}
