// Stand-in for the vector animation library's mutable pair.
package app.core;

public class MutablePair<T> {
    public T first;
    public T second;
}
