// Stand-in for the ads SDK's ad shield logger.
package app.core;

import android.content.Context;

public class AdShieldLogger {
    public AdShieldLogger(Context context, String name, String extra) {
    }
}
