// Stand-in for the vector animation library's value parsers.
package app.core;

public class ValueParsers {
    public static FloatAnimatableValue parseFloat(AnimationJsonReader reader, AnimationComposition composition) {
        return null;
    }
}
