// Stand-in for the vector animation library's cubic curve segment.
package app.core;

import android.graphics.PointF;

public class CubicCurve {
    public CubicCurve(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    }
}
