// Stand-in for the vector animation library's keyframe list helpers.
package app.core;

import java.util.List;

public class KeyframeListUtils {
    public static void linkEndFrames(List<?> keyframes) {
    }
}
