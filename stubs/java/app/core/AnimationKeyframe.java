// Stand-in for the vector animation library's keyframe.
package app.core;

public class AnimationKeyframe<T> {
    public final T value;

    public AnimationKeyframe(T value) {
        this.value = value;
    }
}
