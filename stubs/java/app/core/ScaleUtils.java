// Stand-in for the vector animation library's screen scale helper.
package app.core;

import android.content.res.Resources;

public class ScaleUtils {
    public static float densityScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
