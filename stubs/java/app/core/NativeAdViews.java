// Stand-in for the ads SDK's native ad view keys.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViews {
    public static List<String> clickableKeys = new ArrayList<>();
}
