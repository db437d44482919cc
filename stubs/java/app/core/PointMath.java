// Stand-in for the vector animation library's point maths.
package app.core;

import android.graphics.PointF;

public class PointMath {
    public static PointF add(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }
}
