// Stand-in for androidx MultiDex: the JVM loads every class from one class path, nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
