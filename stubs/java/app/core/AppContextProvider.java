// Stand-in for the ads SDK's application context provider.
package app.core;

import android.content.Context;

public class AppContextProvider {
    public Context provideContext() {
        return null;
    }
}
