// Stand-in for the ads SDK's signal environment.
package app.core;

import android.content.Context;

public class SignalEnvironment {
    public Context appContext;
}
