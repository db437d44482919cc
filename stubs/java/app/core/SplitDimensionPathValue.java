// Stand-in for the vector animation library's path animated by separate x and y values.
package app.core;

import android.graphics.PointF;

public class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public SplitDimensionPathValue(FloatAnimatableValue x, FloatAnimatableValue y) {
    }
}
