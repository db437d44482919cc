// Stand-in for the vector animation library's animatable path.
package app.core;

import android.graphics.PointF;
import java.util.List;

public class PathAnimatableValue implements AnimatableValue<PointF, PointF> {
    public PathAnimatableValue(List<AnimationKeyframe<PointF>> keyframes) {
    }
}
