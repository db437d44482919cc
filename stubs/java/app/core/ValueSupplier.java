// Stand-in for the ads SDK's value supplier.
package app.core;

public interface ValueSupplier<T> {
    T get();
}
