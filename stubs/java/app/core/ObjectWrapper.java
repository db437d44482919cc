// Stand-in for Play services' ObjectWrapper: wraps a local object as a BinderConverter.
package app.core;

public final class ObjectWrapper<T> extends BinderConverter.Stub {
    private final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    /** The wrapped object, or null when the converter is not a local ObjectWrapper. */
    public static Object unwrap(BinderConverter converter) {
        return converter instanceof ObjectWrapper ? ((ObjectWrapper<?>) converter).value : null;
    }
}
