// Stand-in for the vector animation library's animatable value.
package app.core;

public interface AnimatableValue<K, A> {
}
