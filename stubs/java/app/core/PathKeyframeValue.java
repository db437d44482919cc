// Stand-in for the vector animation library's path keyframe.
package app.core;

import android.graphics.PointF;

public class PathKeyframeValue extends AnimationKeyframe<PointF> {
    public PathKeyframeValue(AnimationComposition composition, AnimationKeyframe<PointF> keyframe) {
        super(keyframe.value);
    }
}
