// Stand-in for the ads SDK's supplier of a constant.
package app.core;

public class ConstantSupplier<T> implements ValueSupplier<T> {
    public final T value;

    public ConstantSupplier(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
