// Stand-in for the vector animation library's animatable float.
package app.core;

public class FloatAnimatableValue {
}
