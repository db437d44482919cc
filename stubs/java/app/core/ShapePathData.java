// Stand-in for the vector animation library's shape path data.
package app.core;

import android.graphics.PointF;
import java.util.List;

public class ShapePathData {
    public ShapePathData(PointF initialPoint, boolean closed, List<CubicCurve> curves) {
    }
}
