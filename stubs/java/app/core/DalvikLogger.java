// Stand-in for the platform logger used on Android.
package app.core;

import android.util.Log;

public class DalvikLogger extends PlatformLogger {
    public final String tag;

    public DalvikLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        Log.d(tag, message);
    }
}
