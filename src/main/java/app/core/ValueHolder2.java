/*
 * Holds one value of type V in a final field set at construction.
 */
package app.core;

public final class ValueHolder2<V> {
    public final V value;

    public ValueHolder2(V value) {
        this.value = value;
    }
}
