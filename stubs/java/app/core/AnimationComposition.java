// Stand-in for the vector animation library's composition.
package app.core;

public class AnimationComposition {
    public void addWarning(String warning) {
    }
}
