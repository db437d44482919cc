// Stand-in for Play services' ObjectWrapper: wraps a local object as a BinderConverter.
package app.core;

public final class ObjectWrapper<T> extends BinderConverter.Stub {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
