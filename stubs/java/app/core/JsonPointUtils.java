// Stand-in for the vector animation library's point readers.
package app.core;

import android.graphics.PointF;
import java.util.List;

public class JsonPointUtils {
    public static List<PointF> readPoints(AnimationJsonReader reader, float scale) {
        return null;
    }

    public static PointF readPoint(AnimationJsonReader reader, float scale) {
        return null;
    }
}
