// Stand-in for the vector animation library's keyframe parser.
package app.core;

public class KeyframeParser {
    public static <T> AnimationKeyframe<T> parse(AnimationJsonReader reader, AnimationComposition composition, float scale, Object valueParser, boolean multiDimensional, boolean splitDimensions) {
        return null;
    }
}
