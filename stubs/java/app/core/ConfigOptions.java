// Stand-in for the ads SDK's config options.
package app.core;

import android.content.Context;

public class ConfigOptions {
    public ConfigOptions(Context context, Object options) {
    }
}
