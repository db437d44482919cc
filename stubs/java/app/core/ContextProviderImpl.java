// Stand-in for the ads SDK's context provider.
package app.core;

import android.content.Context;

public class ContextProviderImpl {
    public Context getContext() {
        return null;
    }
}
